/*
 * Tracks a drag of the slide drawer. At the start it refreshes the robot type and blocks canvas
 * drawing; at the end it shows the tutorial view if step two is still pending and unblocks
 * drawing.
 */
package unnamed;

import android.widget.SlidingDrawer;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

public class DrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener {
    final ActivityDrawNMove activity;

    public DrawerScrollListener(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStarted() {
        ActivityDrawNMove.refreshRobotType(activity);
        ViewMain.blocked = true; //Prevent users from drawing on the edit area.
    }

    @Override
    public void onScrollEnded() {
        if(ActivityDrawNMove.isTutorialTwoPending(activity)){
            ActivityDrawNMove.getTutorialView(activity).show();
        }
        ViewMain.blocked = false;
    }
}
