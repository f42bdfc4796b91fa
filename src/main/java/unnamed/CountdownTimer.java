/*
 * Counts down before the robot moves, then starts the move. Each tick sets the photo-pending flag
 * and shows a digit chosen from the time left. On finish it stops the move executor, hides the
 * digits, asks the route planner for a plan over the shared path list, picks the marker's first
 * turn from the first two path points and starts the move sequence.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

public class CountdownTimer extends CountDownTimer {
    final ActivityDrawNMove activity;

	public CountdownTimer(ActivityDrawNMove activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
    @Override
    public void onFinish() {
        ActivityDrawNMove.getMoveExecutor(activity).stop();
        ActivityDrawNMove.getCountdownText(activity).setVisibility(View.INVISIBLE);
        // buildPlan takes the path together with the robot type, front and side offsets, move
        // distance and unit scale; a false result skips the move and only shows a toast.
        boolean result = ActivityDrawNMove.getRoutePlanner(activity).buildPlan(ActivityDrawNMove.pathList,ActivityDrawNMove.getRobotType(activity),activity.robotFrontOffset, activity.robotSideOffset,ActivityDrawNMove.getMoveDistance(activity),ActivityDrawNMove.getUnitScale(activity));
        activity.photoTaken = false;
        if(result){
            // The first two points give the first step; pathList must hold at least two points.
            // The same cell twice counts as larger x, the heading RoutePlanner gives it (bearing 0).
            if(ActivityDrawNMove.pathList.get(0).x < ActivityDrawNMove.pathList.get(1).x || ActivityDrawNMove.pathList.get(0).equals(ActivityDrawNMove.pathList.get(1))){
                // Larger x rotates 90 degrees; markerAngle carries the same angle for later use.
                activity.rotateAnim = new RotateAnimation(0f,90f,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
                activity.markerAngle = 90;
            }else if(ActivityDrawNMove.pathList.get(0).x > ActivityDrawNMove.pathList.get(1).x){
                // A smaller x on the next point turns the marker the other way, by -90 degrees.
                activity.rotateAnim = new RotateAnimation(0f,-90f,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
                activity.markerAngle = -90;
            }else if(ActivityDrawNMove.pathList.get(0).y < ActivityDrawNMove.pathList.get(1).y){
                // A larger y on the next point turns 180 degrees; only this heading sets
                // photoTaken, which was reset to false above.
                activity.rotateAnim = new RotateAnimation(0f,180f,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
                activity.markerAngle = 180;
                activity.photoTaken = true;
            }else if(ActivityDrawNMove.pathList.get(0).y > ActivityDrawNMove.pathList.get(1).y){
                // A smaller y needs no turn: the animation goes from 0 to 0 degrees.
                activity.rotateAnim = new RotateAnimation(0f,0f,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
                activity.markerAngle = 0;
            }
            activity.rotateAnim.setFillAfter(true); //to remain the last rotate status, set it as true
            activity.startMoveSequence();
        }
        else{
            ActivityDrawNMove.showToastFor(activity,"Path == null");                
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ActivityDrawNMove.setShowPhotoPending(activity,true);
        // Ticks map the time left to digits. For example, 2500 ms shows 3, 1500 shows 2 and 600
        // shows 1; at or below 100 ms, or at 3000 and above, the text is left as it was.
        if(2000<= millisUntilFinished && millisUntilFinished<3000){
            // Drawing is blocked only in the band where 3 is shown; the drawer close and scroll
            // listeners set this shared flag back to false.
            ViewMain.blocked = true;  // block motion
            ActivityDrawNMove.getCountdownText(activity).setText("3");
        }else if(1100<= millisUntilFinished && millisUntilFinished<2000){
            ActivityDrawNMove.getCountdownText(activity).setText("2");
        }else if(100< millisUntilFinished && millisUntilFinished<1100){
            ActivityDrawNMove.getCountdownText(activity).setText("1");
        }

    }

}
