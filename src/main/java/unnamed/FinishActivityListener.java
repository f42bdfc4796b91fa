package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* Finish the activity and return to the previous screen.
*
*/
public class FinishActivityListener implements View.OnClickListener{

	final ActivityDrawNMove activity;
	
	public FinishActivityListener(ActivityDrawNMove a){
		
		activity = a;
		
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
