/*
 * Removes the tapped photo from the shared path list and rebuilds the grid so the remaining
 * indexes match their positions.
 */
package unnamed;

class PageThumbnailDeleteHandler implements OnThumbnailDeleteListener 
{
	final EditPageView owner;
	
	PageThumbnailDeleteHandler(EditPageView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onDelete(int index) 
	{
		// index is an int, so List.remove(int) removes by position.
		this.owner.photoPaths.remove(index);
		this.owner.refreshPhotos();
	}
}
