/*
 * Receives the grid position of a thumbnail whose delete button was tapped.
 */
package unnamed;

public interface OnThumbnailDeleteListener 
{
	void onDelete(int index);
}
