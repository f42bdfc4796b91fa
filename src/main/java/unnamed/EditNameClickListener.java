/*
 * Click handler for the edit-name button; it opens the page's rename dialog.
 */
package unnamed;

import android.view.View;

class EditNameClickListener implements View.OnClickListener 
{
	final EditPageView owner;
	
	EditNameClickListener(EditPageView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.owner.showRenameDialog();
	}
}
