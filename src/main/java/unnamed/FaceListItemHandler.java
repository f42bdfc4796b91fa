/*
 * Forwards edit and delete requests from any face row to the list view's listener, which is
 * checked at call time; with no listener the requests are dropped.
 */
package unnamed;

class FaceListItemHandler implements FaceItemListener 
{
	final FaceListView owner;
	
	FaceListItemHandler(FaceListView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onEdit(String name) 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onEditFace(name);
		}
	}

	@Override
	public void onDelete(String name) 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onDeleteFace(name);
		}
	}
}
