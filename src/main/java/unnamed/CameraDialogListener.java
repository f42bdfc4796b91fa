/*
 * Callbacks from CameraPreviewDialog for its cancel button and the back key.
 */
package unnamed;

public interface CameraDialogListener {
    void onCancel();
    void onBackPressed();
}
