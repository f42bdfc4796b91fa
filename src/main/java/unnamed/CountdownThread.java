/*
 * Prepares the countdown before a run: shows the countdown text with its background, calls
 * stopIfPending and closes the slide drawer. It starts the activity's countdown timer only if the
 * shared path list exists; with no path it asks the user to draw one or fetch one instead.
 */
package unnamed;

import android.view.View;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class CountdownThread extends Thread {
    final ActivityDrawNMove activity;

    public CountdownThread(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityDrawNMove.getCountdownText(activity).setVisibility(View.VISIBLE);
        ActivityDrawNMove.getCountdownText(activity).setBackgroundResource(R.drawable.map_countdown_bg);
        ActivityDrawNMove.stopIfPending(activity);
        if(ActivityDrawNMove.pathList == null){
            ActivityDrawNMove.getSlideDrawer(activity).animateClose();
            ActivityDrawNMove.showToastFor(activity,"Draw a path or click the 'getPath' button");
        } else{
            ActivityDrawNMove.getSlideDrawer(activity).animateClose();
            activity.countdownTimer.start();
        }
    }
}
