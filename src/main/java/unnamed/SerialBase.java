/*
 * Empty Serializable base that ItemList extends, with a fixed serialVersionUID.
 */
package unnamed;

import java.io.Serializable;

public class SerialBase implements Serializable {
    private static final long serialVersionUID = -6645437468235629049L;
}
