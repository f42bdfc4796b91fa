/*
 * Runs one tick of steering wheel handling and tutorial hints. While the user is touching, the
 * handle view follows the current touch position; after release it starts a 500 ms spring-back
 * animation and watches it through SteeringAnimationListener and activity.isRunning. It then
 * advances tutorial hints from the counts of brush points, drawn points and path points. State is
 * shared through ViewMain's static touching flag, point lists and drawView.
 */
package unnamed;

import android.graphics.Point;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

/**
* Handle user input of wheel steering and update display of the steering wheel and the tutorial hints.
*
*/
public class SteeringTickTask implements Runnable{
	
	final ActivityDrawNMove activity;
	
	public SteeringTickTask(ActivityDrawNMove a){
		
		activity = a;
		
	}

	@Override
	public void run() {
		// While the wall checkbox is checked, the touch position is forced to (0, 0) and the
		// handle is neither rotated nor sprung back.
		if(activity.blockCheck.isChecked())
			ActivityDrawNMove.drawView.setTouchPosition(0, 0);
		else{
			Point touchPos = ActivityDrawNMove.drawView.getCurTouchPos();	
			
			if(touchPos!=null && ViewMain.touching){
				// A (0, 0) position returns from the whole tick, so the tutorial hint checks below
				// are skipped as well.
				if(touchPos.equals(0, 0)) return;
				// The angle is the y minus x difference over four with integer division, for
				// example touch (100, 20) gives (20 - 100) / 4 = -20 degrees.
				int angle = (touchPos.y - touchPos.x)/4;
				activity.handleView.setRotation(angle);
				
			}
			
			// isRunning is true from the animation's start to its end, so a tick during the
			// spring-back does not start a second one.
			if(!ViewMain.touching && !activity.isRunning){
				activity.handleView.setRotation(0);
				// The spring-back starts from the same angle formula as the touch branch, so after
				// setRotation(0) the animation draws the handle from the last angle back to 0.
				RotateAnimation forAni = new RotateAnimation((touchPos.y - touchPos.x)/4, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				forAni.setDuration(500);
				
				forAni.setInterpolator(new AccelerateDecelerateInterpolator());
				activity.handleView.startAnimation(forAni);
				
				forAni.setAnimationListener(new SteeringAnimationListener(this));
				// This hint is shown once, when at least three points are drawn and the first
				// tutorial step is still pending.
				if(ViewMain.points!=null && ViewMain.points.size() >= 3 && ActivityDrawNMove.isTutorialOnePending(activity)){
					ActivityDrawNMove.setTutorialOnePending(activity, false);
					ActivityDrawNMove.getTutorialView(activity).setScaleMultiplier(1.0f);
					ActivityDrawNMove.getTutorialView(activity).setContentTitle("Command");
					ActivityDrawNMove.getTutorialView(activity).setContentText("Swipe up the steering wheel then you will see 2 commands to control Tyche. ");
					ActivityDrawNMove.getTutorialView(activity).setShowcase(ActivityDrawNMove.getHandleTarget(activity), true);
				}
			}
			
		}
		
		if(ViewMain.brushPoints != null){
			// The tutorial hints advance in order: the wall hint, then the goal hint at
			// autoHintStep 0, then the command hint at autoHintStep 1.
			if(ActivityDrawNMove.getTutorialView(activity) != null && ViewMain.brushPoints.size() > 4 && ActivityDrawNMove.isWallHintPending(activity)){
				ActivityDrawNMove.setWallHintPending(activity, false);
				ActivityDrawNMove.getTutorialView(activity).setContentTitle("Automatic Path Drawing");		
				ActivityDrawNMove.getTutorialView(activity).setContentText("Uncheck this wall option to draw a path.");
				ActivityDrawNMove.getTutorialView(activity).setScaleMultiplier(0.3f);
				ActivityDrawNMove.getTutorialView(activity).setShowcase(ActivityDrawNMove.getBlockTarget(activity), true);
			}else if(ActivityDrawNMove.getTutorialView(activity) != null && ViewMain.brushPoints.size() > 4 && ViewMain.points.size() == 1 && activity.autoHintStep == 0){
				activity.autoHintStep ++;
				ActivityDrawNMove.getTutorialView(activity).setContentTitle("Automatic Path Drawing");
				ActivityDrawNMove.getTutorialView(activity).setContentText("Click where to make a goal point.");
				ActivityDrawNMove.getTutorialView(activity).setScaleMultiplier(0.5f);
				ActivityDrawNMove.getTutorialView(activity).setShowcase(ActivityDrawNMove.getEmptyTarget2(activity), true);
			}else if(ActivityDrawNMove.getTutorialView(activity) != null && ActivityDrawNMove.pathPoints != null && ActivityDrawNMove.pathPoints.length > 2 && activity.autoHintStep == 1){
				activity.autoHintStep ++;
				ActivityDrawNMove.getTutorialView(activity).setScaleMultiplier(1.0f);
				ActivityDrawNMove.getTutorialView(activity).setContentTitle("Command");
				ActivityDrawNMove.getTutorialView(activity).setContentText("Swipe up the steering wheel then you will see 2 commands to control Tyche. ");
				ActivityDrawNMove.getTutorialView(activity).setShowcase(ActivityDrawNMove.getHandleTarget(activity), true);
			}
		}
	}
	
}
