/*
 * Moves the robot marker image onto the path cell at the activity's current move index, and on the
 * first run after the active flag is set, replays the stored turn animation at 200 ms. It reads
 * the shared static pathList and ViewMain.cellSize, replaces the shared ViewMain.robotCell,
 * positions the image through layout margins and then redraws the main view. Nothing happens while
 * pathList is null, and the move count must be a valid index into pathList or the get calls throw.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

/**
* A class for updating the current position indicator for the robot during the path following process.
* Update the location and rotation of the indicator immediately for fast response.
*/
public class PathMarkerUpdater implements Runnable{
	
	final ActivityDrawNMove activity;
	
	public PathMarkerUpdater(ActivityDrawNMove a){
		
		activity = a;
		
	}

	@Override
	public void run() {
		if(ActivityDrawNMove.pathList != null){
			// The active flag is cleared before the animation starts, so the replay happens once
			// and later runs skip it until the activity sets the flag again.
			if(activity.active){
				activity.active = false;
				activity.rotateAnim.setDuration(200);
				ActivityDrawNMove.getRobotImage(activity).startAnimation(activity.rotateAnim);
			}
			// robotCell covers the whole grid cell, for example cellSize 40 and point (3, 2) give
			// the rectangle 120,80 to 160,120.
			ViewMain.robotCell = new GridRect(ActivityDrawNMove.pathList.get(ActivityDrawNMove.getMoveCount(activity)).x * ViewMain.cellSize, 
	    			ActivityDrawNMove.pathList.get(ActivityDrawNMove.getMoveCount(activity)).y * ViewMain.cellSize, 
	    			(ActivityDrawNMove.pathList.get(ActivityDrawNMove.getMoveCount(activity)).x + 1) * ViewMain.cellSize, 
	    			(ActivityDrawNMove.pathList.get(ActivityDrawNMove.getMoveCount(activity)).y + 1) * ViewMain.cellSize, true);
			
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityDrawNMove.getRobotImage(activity).getWidth(), ActivityDrawNMove.getRobotImage(activity).getHeight());
					        		
			// The margins center the image on the cell, for example cellSize 40, x 3 and image
			// width 30 give a left margin of 120 - 15 + 20 = 125.
			lp.setMargins(
	        			ActivityDrawNMove.pathList.get(ActivityDrawNMove.getMoveCount(activity)).x * ViewMain.cellSize - ActivityDrawNMove.getRobotImage(activity).getWidth() / 2 + ViewMain.cellSize / 2,
	        			ActivityDrawNMove.pathList.get(ActivityDrawNMove.getMoveCount(activity)).y * ViewMain.cellSize - ActivityDrawNMove.getRobotImage(activity).getHeight() / 2 + ViewMain.cellSize / 2,
	                    0,
	                    0);
			
	        ActivityDrawNMove.getRobotImage(activity).setLayoutParams(lp);
	        ActivityDrawNMove.getRobotImage(activity).setVisibility(View.VISIBLE);
		    ActivityDrawNMove.drawView.invalidate();
		    Log.d("countPath : ", ActivityDrawNMove.getMoveCount(activity) + " pathSize : " + ActivityDrawNMove.pathList.size());
		}
		
	}
	
}
