/*
 * Click handler for the list's add button; it opens the name input dialog of its FaceListView.
 */
package unnamed;

import android.view.View;

class AddFaceClickListener implements View.OnClickListener 
{
	final FaceListView owner;
	
	AddFaceClickListener(FaceListView current)
	{
		this.owner = current;
	}
	
	@Override
	public void onClick(View v) 
	{
		this.owner.showNameDialog();
	}
	
}
