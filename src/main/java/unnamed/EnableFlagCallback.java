package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* Callback that marks the turn as done when the move finishes.
*
*/
public class EnableFlagCallback implements MoveCallback {

	final ActivityDrawNMove activity;
	
	public EnableFlagCallback(ActivityDrawNMove a){
		
		activity = a;
		
	}
	
	@Override
	public void onFinished() {
		activity.turnDone = true;
	}

}
