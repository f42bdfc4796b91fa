package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* Switch the move controller's states all on or all off on each click.
*
*/
public class ToggleStateListener implements View.OnClickListener{

	final ActivityDrawNMove activity;
	/**
	 * Starts false, so the first click switches all states on.
	 */
	boolean toggled;
	
	public ToggleStateListener(ActivityDrawNMove a){
		activity = a;
		toggled = false;
	}
	
	@Override
	public void onClick(View arg0) {
		if(toggled){
			ActivityDrawNMove.getAdkConnection(activity).setLed(false, false, false);
		}
			
		else{
			ActivityDrawNMove.getAdkConnection(activity).setLed(true, true, true);
		}
		
		toggled = toggled ? false : true;
	}
	

}
