/*
 * Closes the activity's tutorial dialog on any touch of the view it is attached to.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class PopupDismissTouchListener implements View.OnTouchListener {
    final ActivityDrawNMove activity;

    public PopupDismissTouchListener(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    //Method to handle touch screen event
    @Override
    public boolean onTouch(View view, MotionEvent event){
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        activity.tutorialDialog.dismiss(); //Dismiss the popup.
        return false;
    }
}
