/*
 * Polls the preview's current Bitmap about every 30 ms and draws it, stretched to the surface,
 * through the SurfaceHolder. The running flag kept in CameraPreview is the loop condition:
 * startDrawing sets it before start, and stopDrawing clears it and then joins. A Thread starts
 * only once, so each start needs a new instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.selrera.tyche.camera.CameraPreview;

/**
 * Draws the preview's latest frame, scaled to the surface, while the preview is running.
 */
public class PreviewDrawThread extends Thread {

    private final CameraPreview preview;

    public PreviewDrawThread(CameraPreview preview) {
        this.preview = preview;
    }

    public void startDrawing() {
        CameraPreview.setRunning(preview, true);
        start();
    }

    public void stopDrawing() {
        CameraPreview.setRunning(preview, false);
        try {
            // Waits until the loop sees the cleared flag, which takes at most one draw and one 30
            // ms sleep.
            join();
        } catch (InterruptedException e) {
            // Restores the caller's interrupt status, since the wait was cut short.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        SurfaceHolder holder = CameraPreview.getSurfaceHolder(preview);
        while (CameraPreview.isRunning(preview)) {
            Bitmap frame = CameraPreview.getFrame(preview);
            if (frame != null) {
                Canvas canvas = holder.lockCanvas();
                // lockCanvas gives null while the surface isn't ready, and that pass is then
                // skipped.
                if (canvas != null) {
                    Rect dst = new Rect(0, 0, CameraPreview.getSurfaceWidth(preview), CameraPreview.getSurfaceHeight(preview));
                    canvas.drawBitmap(frame, null, dst, null);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
