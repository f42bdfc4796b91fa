/*
 * Sends the thumbnail's stored index to its delete listener when the button is tapped; with no
 * listener, only the message is printed.
 */
package unnamed;

import android.view.View;

class ThumbnailDeleteClickListener implements View.OnClickListener 
{
	final PhotoThumbnailView owner;
	
	ThumbnailDeleteClickListener(PhotoThumbnailView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onClick(View v) 
	{
		System.out.println(":: onClickDelete!!!!");
		if (this.owner.listener != null)
		{
			this.owner.listener.onDelete(this.owner.index);
		}
	}
}
