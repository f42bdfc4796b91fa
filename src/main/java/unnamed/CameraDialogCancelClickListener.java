/*
 * Click handler for the dialog's cancel button: it notifies the dialog's listener, if set, and
 * then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class CameraDialogCancelClickListener implements View.OnClickListener {

    final CameraPreviewDialog dialog;

    CameraDialogCancelClickListener(CameraPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (dialog.listener != null) dialog.listener.onCancel();

        dialog.dismiss();
    }
}
