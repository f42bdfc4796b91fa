/*
 * Built once per frame and run as a task: it wraps the raw bytes as a YuvImage, compresses the
 * whole frame to JPEG at quality 90, and decodes that JPEG into a Bitmap. The Bitmap is stored as
 * the preview's frame for its draw thread to show.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.selrera.tyche.camera.CameraPreview;

import java.io.ByteArrayOutputStream;

/**
 * Decodes an NV21 preview frame of the surface's size and hands it to the preview.
 */
public class BitmapDecodeTask implements Runnable {

    private final CameraPreview preview;
    private final byte[] data;

    public BitmapDecodeTask(CameraPreview preview, byte[] data) {
        this.preview = preview;
        this.data = data;
    }

    @Override
    public void run() {
        int width = CameraPreview.getSurfaceWidth(preview);
        int height = CameraPreview.getSurfaceHeight(preview);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        CameraPreview.setFrame(preview, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
