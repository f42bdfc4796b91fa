/*
 * Cancel button handler on the edit page; it calls onDiscard on the page listener when one is set.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener 
{
	final EditPageView owner;
	
	CancelClickListener(EditPageView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onDiscard();
		}
	}
}
