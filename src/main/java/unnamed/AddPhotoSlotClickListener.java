/*
 * Turns a tap on the slot's button into onAdd on the slot's listener; with no listener the tap is
 * dropped.
 */
package unnamed;

import android.view.View;

class AddPhotoSlotClickListener implements View.OnClickListener 
{
	final AddPhotoSlot owner;
	
	AddPhotoSlotClickListener(AddPhotoSlot current)
	{
		this.owner = current;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onAdd();
		}
	}
}
