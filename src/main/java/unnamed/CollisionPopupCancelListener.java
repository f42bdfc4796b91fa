/*
 * Handles the cancel button of the dialog that CollisionPopupRunnable shows. The click dismisses
 * that dialog, then resets the activity's collision state by clearing the collision flag and the
 * stored snapshot, and hides the camera preview surface.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

class CollisionPopupCancelListener implements View.OnClickListener {
    final CollisionPopupRunnable popup;
    private final Dialog dialog;

    CollisionPopupCancelListener(CollisionPopupRunnable popup, Dialog dialog) {
        this.popup = popup;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss(); //Dismiss the dialog if you click on cancel button.
        ActivityDrawNMove.setCollisionDetected(popup.activity,false);
        popup.activity.snapshot = null;
        ActivityDrawNMove.getCameraPreview(popup.activity).setVisibility(View.INVISIBLE); //Make the surface view invisible.
    }
}
