package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Shows the last captured frame with a random spoken line; does nothing when no frame is held.
 */
public class TalkPopupRunnable implements Runnable {
    final ActivityDrawNMove activity;

    public TalkPopupRunnable(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
    public void run() {
        // Named dialog2 to keep it apart from the collision popup, which uses the same image id.
        final Dialog dialog2 = new Dialog(activity, android.R.style.Theme_Translucent); //Create a root dialog.
        // Must come before setContentView, or the window feature request throws.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove the title bar if there is any.
        dialog2.setContentView(R.layout.custom_popup_photo); //Set the main layout of the dialog.
        dialog2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation; //Add animation to the dialog window.

        ImageView image2 = (ImageView)dialog2.findViewById(R.id.image_photo);
        image2.setImageBitmap(activity.snapshot);
        //Rotate the frame when it is dropped on image view.
        image2.setScaleX(1.2f);
        // Scaled by 1.2 and 1.3 and turned -90 degrees so the camera frame is shown upright and
        // filled.
        image2.setScaleY(1.3f);
        image2.setRotation(-90);

        // The dialog is built even with no snapshot but shown only when one exists.
        if(activity.snapshot != null){
            dialog2.show();
            String[] phrases = new String[] {
                    "Hello! I took this picture over there.",
                    "Sir! I have something to show you.",
                    "My friend! I got a beautiful photo over there.","How can I develop basic photography skills?","let me know how to Become a Professional Photographer",
                    "actually I don't like this photo","let's upload this picture to Facebook","I'm happy to show this!"
            };
            // Math.random() is below 1, so the index runs from 0 to length-1; eight phrases give 0
            // to 7.
            final String phrase = phrases[(int)(Math.random()*phrases.length)];
            activity.speak(phrase);
            Button cancel = (Button) dialog2.findViewById(R.id.btn_photo_cancel); //Get cancel button on the dialog.
            // Only wired when shown, so a dialog that is never shown never gets a listener.
            cancel.setOnClickListener(new TalkPopupCancelListener(this,dialog2));
        }
    }

}
