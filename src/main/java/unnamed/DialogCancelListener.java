package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for handling click on the cancel button.
* Cancel currently opened dialog.
*/
public class DialogCancelListener implements View.OnClickListener{
	
	final ActivityDrawNMove activity;
	private final Dialog dialog;
	
	public DialogCancelListener(ActivityDrawNMove a, Dialog d){
		
		activity = a;
		dialog = d;
		
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
