/*
 * Rotates the robot marker image for one turn command after DelayedTurnTask's one-second delay and
 * records the resulting heading in the activity's markerAngle. The animation is kept in
 * activity.rotateAnim, which PathMarkerUpdater replays at 200 ms on its next active run.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for handling turning process of the robot.
* Recalculate the rotation value of the image according to the turn command.
*/
class TurnAnimationTask implements Runnable{
	
	final DelayedTurnTask parent;
	private final long duration;
	private final String command;
	
	TurnAnimationTask(DelayedTurnTask daPar, String command, long duration){
		
		parent = daPar;
		this.command = command;
		this.duration = duration;
		
	}

	@Override
	public void run() {
		int angle;
		// Angles add up without wrapping, for example markerAngle 90 gives 0 for LEFT, 180 for
		// RIGHT and 270 for turn180, while any other command sets 0 outright, so 270 animates back
		// to 0.
		if(command.equals("LEFT")){
			angle = parent.activity.markerAngle - 90;
		}else if(command.equals("RIGHT")){
			angle = parent.activity.markerAngle + 90;
		}else if(command.equals("turn180")){
			angle = parent.activity.markerAngle + 180;
		}else angle = 0;
		parent.activity.rotateAnim = new RotateAnimation(parent.activity.markerAngle, angle, 
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        parent.activity.rotateAnim.setDuration(duration);
        // Fill-after keeps the image at the end angle after the animation finishes.
        parent.activity.rotateAnim.setFillAfter(true);
        parent.activity.rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        
        ActivityDrawNMove.getRobotImage(parent.activity).startAnimation(parent.activity.rotateAnim);
        
        // markerAngle is updated after the animation starts, so the next command rotates from this
        // new heading.
        parent.activity.markerAngle = angle;
        ActivityDrawNMove.drawView.invalidate();
	}
	
}
