/*
 * A serializable list of StorableItem that delegates each operation to an ArrayList; ObjectStore
 * reads and writes whole instances of it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemList extends SerialBase implements Serializable {

	private static final long serialVersionUID = -3104855035737507955L;
	
	protected List<StorableItem> items = null;

    public ItemList() {
        items = new ArrayList<StorableItem>();
    }
    
    public boolean add(StorableItem item) {
    	return items.add(item);
    }
    
    public boolean remove(StorableItem item) {
    	return items.remove(item);
    }
    
    public boolean removeAt(int index) {
    	// Reports false only when the removed slot held null; an out-of-range index throws instead
    	// of returning false.
    	return (items.remove(index) != null);
    }
    
    public void set(int index, StorableItem item) {
    	items.set(index, item);
    }
    
    public StorableItem get(int index) {
    	return items.get(index);
    }
    
    public int size() {
    	return items.size();
    }
    
    public List<StorableItem> getItems() {
    	// Returns the backing list itself, so changes made through it show in this object.
    	return items;
    }
}
