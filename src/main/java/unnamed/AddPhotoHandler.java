/*
 * Forwards an add-photo tap from a slot to the edit page's listener, if one is set.
 */
package unnamed;

class AddPhotoHandler implements AddPhotoListener 
{
	final EditPageView owner;
	
	AddPhotoHandler(EditPageView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onAdd() 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onAddFace();
		}
	}
}
