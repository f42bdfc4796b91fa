/*
 * Handles the cancel button of the photo dialog shown by TalkPopupRunnable: it dismisses the
 * dialog, drops the stored snapshot and hides the camera preview. Unlike the collision cancel, it
 * leaves the collision flag alone.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

class TalkPopupCancelListener implements View.OnClickListener {
    final TalkPopupRunnable talkPopup;
    private final Dialog dialog2;

    TalkPopupCancelListener(TalkPopupRunnable talkPopup, Dialog dialog2) {
        this.talkPopup = talkPopup;
        this.dialog2 = dialog2;
    }

    @Override
    public void onClick(View v) {
        dialog2.dismiss();
        talkPopup.activity.snapshot = null;
        ActivityDrawNMove.getCameraPreview(talkPopup.activity).setVisibility(View.INVISIBLE);
    }
}
