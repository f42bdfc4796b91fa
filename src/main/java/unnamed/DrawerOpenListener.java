/*
 * When the slide drawer opens, shows the second tutorial step if it is still pending, pointing at
 * the drawer layout. It then blocks canvas drawing and disables the light label while the drawer
 * stays open.
 */
package unnamed;

import android.widget.SlidingDrawer;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

public class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final ActivityDrawNMove activity;

    public DrawerOpenListener(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        // The pending flag is cleared at the end of this block, so the showcase explaining the GO
        // and Go&Back buttons appears only on the first opening while it is pending.
        if(ActivityDrawNMove.isTutorialTwoPending(activity)){
            ActivityDrawNMove.getTutorialView(activity).show();
            ViewTutorialTarget target = new ViewTutorialTarget(R.id.drawer_layout,activity);
            ActivityDrawNMove.getTutorialView(activity).setScaleMultiplier(1.1f);
            ActivityDrawNMove.getTutorialView(activity).setContentTitle("GO and Go&Back Commands");
            ActivityDrawNMove.getTutorialView(activity).setContentText("If you click 'GO' then Tyche moves along the path or if you click 'Go&Back' then Tyche will take a picture at goal location and it will return to start location.");
            ActivityDrawNMove.getTutorialView(activity).setShowcase(target,true);
            ActivityDrawNMove.setTutorialTwoPending(activity,false);
        }

        ViewMain.blocked = true; //to block drawing on canvas
        ActivityDrawNMove.getLightLabel(activity).setEnabled(false); //to block light on/off switch
    }

}
