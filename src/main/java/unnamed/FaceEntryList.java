/*
 * Typed access to ItemList: get casts each stored item to FaceData.
 */
package unnamed;

public class FaceEntryList extends ItemList {
	private static final long serialVersionUID = 1L;

	@Override
	public FaceData get(int index) {
		return (FaceData)items.get(index);
	}
}
