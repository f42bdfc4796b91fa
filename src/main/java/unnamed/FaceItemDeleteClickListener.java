/*
 * Delete button handler for one face row; it passes the row's face name to the item listener if
 * one is set.
 */
package unnamed;

import android.view.View;

class FaceItemDeleteClickListener implements View.OnClickListener 
{
	final FaceItemView owner;
	
	FaceItemDeleteClickListener(FaceItemView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (this.owner.listener != null)
		{
			this.owner.listener.onDelete(this.owner.face.name);
		}
	}
}
