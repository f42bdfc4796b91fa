/*
 * Save button handler on the edit page; it calls onConfirm on the page listener when one is set.
 */
package unnamed;

import android.view.View;

class SaveClickListener implements View.OnClickListener 
{
	final EditPageView owner;
	
	SaveClickListener(EditPageView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onConfirm();
		}
	}
}
