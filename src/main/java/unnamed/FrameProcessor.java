package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.selrera.vision.VisionView;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Base for camera frame pipelines: owns the camera listeners and converts NV21-style frames for
 * display; subclasses implement processFrame.
 */
public abstract class FrameProcessor {

    static {
		if (OpenCvHelper.isLoaded()) {
			Log.i("VisionProcessor", "OpenCV library Loaded");
		}
    }

    /**
     * Stay -1 until the constructor sets them; every Mat and Bitmap size below is derived from
     * these two values.
     */
    protected int previewHeight = -1;
    protected int previewWidth = -1;

    protected ComponentRegistry context = null;
    protected CameraComponent camera = null;

    protected FrameListener processCallback = null;
    protected FrameListener displayCallback = null;

    protected boolean paused = false;

    protected VisionView visionView = null;

    /**
     * Requires a registry with a "camera" component, otherwise the cast or later camera calls
     * fail.
     */
    protected FrameProcessor(int w, int h, ComponentRegistry context) {

        previewWidth = w;
        previewHeight = h;

        this.context = context;
        camera = (CameraComponent)this.context.getComponent("camera");
    }

    /**
     * initDetector runs before the camera opens so that no frame reaches processFrame before the
     * detector fields exist.
     */
    public void start() {

        initDetector();

        camera.open(context.getContext());

        // Listeners are created once and reused, so pause/resume and a repeated start register the
        // same instances.
        if (processCallback == null)
            processCallback = new ProcessFrameListener(this);
        if (displayCallback == null)
            displayCallback = new ShowFrameListener(this);

        camera.addListener(processCallback);
        camera.addListener(displayCallback);

        camera.startPreview(context.getContext());
    }

    /**
     * Preview stops before the listeners are removed so no frame arrives while release() frees
     * subclass resources.
     */
    public void stop() {

        camera.stopPreview();

        camera.removeListener(processCallback);
        camera.removeListener(displayCallback);

        camera.close();

        release();
    }

    protected void initDetector() {

    }

    protected void release() {
    }

    protected abstract void processFrame(byte[] data);

    /**
     * The paused flag makes repeated pause or resume calls no-ops instead of closing or opening
     * the camera twice.
     */
    public void pause() {

        if (paused == false) {

            camera.removeListener(processCallback);
            camera.removeListener(displayCallback);

            camera.stopPreview();
            camera.close();

            paused = true;
        }
    }

    public void resume() {

        if (paused) {

            camera.open(context.getContext());
            camera.addListener(processCallback);
            camera.addListener(displayCallback);
            camera.startPreview(context.getContext());

            paused = false;
        }
    }

    public void setVisionView(VisionView view) {
        visionView = view;
    }

    public void showResult(OverlayResult result) {
        if (visionView != null) {
            visionView.setResult(result);
        }
    }

    protected void showFrame(byte[] data) {

        if (visionView != null) {

            Bitmap bmp = frameToBitmap(data);
            visionView.setFrame(bmp);
        }
    }

    /**
     * YUV 4:2:0 holds 1.5 bytes per pixel, so 640x480 gives a 720x640 single-channel Mat.
     */
    protected Bitmap frameToBitmap(byte[] data) {

        Mat yuvMat = new Mat(previewHeight + previewHeight/2, previewWidth, CvConstants.BYTE_GRAY);
        yuvMat.a(0, 0, data);

        Bitmap bmp = matToBitmap(yuvMat);

        yuvMat.f();

        return bmp;
    }

    protected Bitmap matToBitmap(Mat grayMat) {

        Mat rgbMat = new Mat();
        // The 1.5x-tall YUV Mat becomes a 3-channel image of the original preview size.
        Imgproc.a(grayMat, rgbMat, 92, 3);

        Mat tempMat = rgbMat.h();

        // A transpose followed by flip code -1 turns the frame by 90 degrees.
        Core.a(tempMat, rgbMat, -1);
        tempMat.f();

        // the bitmap is rotated, so width and height swap places
        Bitmap bmp = Bitmap.createBitmap(previewHeight, previewWidth, Bitmap.Config.RGB_565);
        Utils.a(rgbMat, bmp);

        rgbMat.f();

        return bmp;
    }

    /**
     * The caller owns the returned Mat and must release it.
     */
    protected Mat bytesToMat(byte[] data) {

        Mat yuvMat = new Mat(previewHeight + previewHeight/2, previewWidth, CvConstants.BYTE_GRAY);
        yuvMat.a(0, 0, data);

        return yuvMat;
    }

    /**
     * Only the first previewHeight rows, the luma plane, are kept, then rotated like the display
     * bitmap.
     */
    protected Mat rotateGray(Mat gray) {

        Mat croppedGray = gray.a(0, previewHeight, 0, previewWidth);
        Mat tempMat = croppedGray.h();

        Mat rotatedGray = new Mat();
        Core.a(tempMat, rotatedGray, -1);

        return rotatedGray;
    }

    /**
     * Keeps the bottom third of the frame, e.g. rows 320 to 480 of 480, then rotates only that
     * part.
     */
    protected Mat cropLowerRegion(Mat gray) {

        Mat cropped = gray.a(gray.g()/3*2, gray.g(), 0, gray.b());

        Mat croppedGray = new Mat(cropped.g(), cropped.b(), CvConstants.BYTE_GRAY);
        cropped.a(croppedGray);

        Mat tempMat = croppedGray.h();

        Mat rotatedGray = new Mat(tempMat.g(), tempMat.b(), CvConstants.BYTE_GRAY);
        Core.a(tempMat, rotatedGray, -1);

        croppedGray.f();
        tempMat.f();

        return rotatedGray;
    }
}
