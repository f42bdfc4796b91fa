/*
 * Empty Serializable base for the items an ItemList holds.
 */
package unnamed;

import java.io.Serializable;

public class StorableItem implements Serializable {
	private static final long serialVersionUID = -7131717228932213223L;	
}
