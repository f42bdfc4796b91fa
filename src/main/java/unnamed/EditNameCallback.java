/*
 * Applies a confirmed rename to the edit page's data and title; cancel and back leave the name
 * unchanged.
 */
package unnamed;

class EditNameCallback implements NameDialogListener 
{
	final EditPageView owner;
	
	EditNameCallback(EditPageView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onConfirm(String inputName) 
	{
		this.owner.pageData.name = inputName;
		this.owner.titleView.setText(this.owner.pageData.name);
	}

	@Override
	public void onCancel() {}

	@Override
	public void onBack() {}
}
