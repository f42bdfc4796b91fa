/*
 * Maps the add-face name dialog to list events: confirm becomes onNewFace with the entered name,
 * and cancel and back both become onRefresh, each only if a listener is set.
 */
package unnamed;

class NameInputCallback implements NameDialogListener 
{
	final FaceListView owner;
	
	NameInputCallback(FaceListView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onConfirm(String name) 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onNewFace(name);
		}
	}
	
	@Override
	public void onCancel() 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onRefresh();
		}
	}
	
	@Override
	public void onBack() 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onRefresh();
		}		
	}
}
