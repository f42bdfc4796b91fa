/*
 * When the slide drawer closes, re-enables the two start buttons with their red and purple
 * backgrounds, unblocks canvas drawing and re-enables the light label, undoing the blocking that
 * DrawerOpenListener applies on open.
 */
package unnamed;

import android.widget.SlidingDrawer;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

public class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final ActivityDrawNMove activity;

    public DrawerCloseListener(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        ActivityDrawNMove.getStartButton(activity).setEnabled(true);
        ActivityDrawNMove.getStartButton(activity).setBackgroundResource(R.drawable.btn_custom_red);
        ActivityDrawNMove.getStartGoAndBackButton(activity).setEnabled(true);
        ActivityDrawNMove.getStartGoAndBackButton(activity).setBackgroundResource(R.drawable.btn_custom_purple);
        // This static flag is also written by the countdown timer and the drawer open and scroll
        // listeners, so the last writer wins.
        ViewMain.blocked = false;  // unblock drawing on Canvas
        ActivityDrawNMove.getLightLabel(activity).setEnabled(true);  // unblock light on/off button
    }
}
