package unnamed;

import android.graphics.BitmapFactory;

import com.selrera.tyche.camera.CameraPreview;

/**
 * Decodes a JPEG preview frame and hands it to the preview.
 */
public class JpegDecodeTask implements Runnable {

    private final CameraPreview preview;
    private final byte[] data;

    public JpegDecodeTask(CameraPreview preview, byte[] data) {
        this.preview = preview;
        this.data = data;
    }

    @Override
    public void run() {
        // decodeByteArray returns null for bytes it can't decode, and that null is passed to
        // setFrame.
        CameraPreview.setFrame(preview, BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
