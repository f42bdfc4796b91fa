package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Shows the collision popup; it touches views, so it must run on the UI thread.
 */
public class CollisionPopupRunnable implements Runnable {
    /**
     * Package-private so the cancel listener can reach the activity's collision state.
     */
    final ActivityDrawNMove activity;

    public CollisionPopupRunnable(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The translucent theme lets the activity show around the popup's layout.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent); //Create a root dialog.
        dialog.setContentView(R.layout.custom_popup); //Set the main layout of the dialog.
        // The attributes object is edited in place, after setContentView and before show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //Add animation to the dialog window.
        ImageView image = (ImageView) dialog.findViewById(R.id.image_photo);

        // The popup always shows the same collision picture, whatever was captured.
        image.setImageResource(R.drawable.collision);
        dialog.show(); //Show dialog.
        Button cancel = (Button) dialog.findViewById(R.id.btn_photo_cancel); //Get the cancel button on dialog.
        // The listener is attached after show; a tap before this line does nothing.
        cancel.setOnClickListener(new CollisionPopupCancelListener(this,dialog));
    }
}
