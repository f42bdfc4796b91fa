/*
 * Row actions reported by a face list item, keyed by face name.
 */
package unnamed;

public interface FaceItemListener 
{
	public void onEdit(String name);
	public void onDelete(String name);
}
