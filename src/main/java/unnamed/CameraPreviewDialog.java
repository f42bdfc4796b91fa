/*
 * Transparent, untitled dialog hosting a vision view and a cancel button; cancel clicks and
 * back-key presses go to an optional CameraDialogListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selrera.vision.VisionView;

public class CameraPreviewDialog extends Dialog {

    private VisionView visionView;
    private ImageView cancelButton;

    /**
     * Package-private so the cancel click handler can reach it; it may stay null.
     */
    CameraDialogListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it; only the cancel button does.
        this.setCanceledOnTouchOutside(false);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        super.onCreate(savedInstanceState);

        this.setContentView(LayoutRes.layout_dialog_visionview);

        visionView = findViewById(IdRes.dialog_view);

        cancelButton = findViewById(IdRes.dialog_cancel);
        cancelButton.setOnClickListener(new CameraDialogCancelClickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (listener != null) listener.onBackPressed();
                    break;
            }
        }

        // Returns false for every key, reporting the event as not consumed and skipping Dialog's
        // own key handling.
        return false;
    }

    protected CameraPreviewDialog(Context context) {
        super(context);

    }
}
