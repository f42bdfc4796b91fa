/*
 * Tracks the spring-back animation that SteeringTickTask starts when the wheel is released:
 * isRunning is set while it plays so ticks do not start another one.
 */
package unnamed;

import android.util.Log;
import android.view.animation.Animation;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

/**
* Animation listener class for animation of the steering wheel turning.
*
*/
class SteeringAnimationListener implements Animation.AnimationListener{

	final SteeringTickTask parent;
	
	SteeringAnimationListener(SteeringTickTask parent){
		this.parent = parent;
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
		parent.activity.isRunning = true;
		Log.d("Ani", "Steering Animation start! " + parent.activity.handleView.getRotation());
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// At the end the touch position is reset to (0, 0) and touching is set true, so the next
		// tick enters the touch branch and returns early on the (0, 0) position.
		parent.activity.isRunning = false;
 		ActivityDrawNMove.drawView.setTouchPosition(0, 0);
 		parent.activity.handleView.setRotation(0);
 		ViewMain.touching = true;
 		Log.d("Ani", "Steering Animation end!");
	}

}
