/*
 * Base class for camera-frame analysers. It owns the camera lifecycle and two frame listeners, one
 * feeding processFrame and one pushing each frame to the preview view, plus NV21 conversion
 * helpers. start runs the subclass's initDetector before opening the camera and registering the
 * listeners, so detectors exist before the first frame arrives. stop and pause undo these steps,
 * and stop then calls release. Subclasses implement processFrame and draw results through
 * showResult, which does nothing until a VisionView is set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.selrera.vision.VisionView;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public abstract class FrameProcessor {

    static {
		// Logs once, at class initialisation, if the loader reports OpenCV as loaded.
		if (OpenCvLoader.isLoaded()) {
			Log.i("VisionProcessor", "OpenCV library Loaded");
		}
    }

    protected int previewHeight = -1;
    protected int previewWidth = -1;

    protected ComponentRegistry context = null;
    protected CameraComponent camera = null;

    protected FrameListener processCallback = null;
    protected FrameListener displayCallback = null;

    protected boolean paused = false;

    protected VisionView visionView = null;

    protected FrameProcessor(int w, int h, ComponentRegistry context) {

        previewWidth = w;
        previewHeight = h;

        this.context = context;
        // The registry must hold a CameraComponent under "camera"; otherwise the cast throws.
        camera = (CameraComponent)this.context.getComponent("camera");
    }

    public void start() {

        initDetector();

        camera.open(context.getContext());

        // Listeners are created once and reused, so removeListener in pause and stop gets the same
        // instances that were added.
        if (processCallback == null)
            processCallback = new ProcessFrameListener(this);
        if (displayCallback == null)
            displayCallback = new ShowFrameListener(this);

        camera.addListener(processCallback);
        camera.addListener(displayCallback);

        camera.startPreview(context.getContext());
    }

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

    public void pause() {

        // Repeated calls do nothing until resume; the listeners are removed before the preview
        // stops.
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

    public void showResult(Shape result) {
        if (visionView != null) {
            visionView.setResult(result);
        }
    }

    protected void showFrame(byte[] data) {

        // Conversion is skipped entirely when no view is attached.
        if (visionView != null) {

            Bitmap bmp = frameToBitmap(data);
            visionView.setFrame(bmp);
        }
    }

    protected Bitmap frameToBitmap(byte[] data) {

        // An NV21 frame is a full-height Y plane followed by half as many rows of interleaved
        // chroma, so a 640x480 preview gives a 720x640 single-channel matrix.
        Mat yuvMat = new Mat(previewHeight + previewHeight/2, previewWidth, CvType.CV_8UC1);
        yuvMat.put(0, 0, data);

        Bitmap bmp = matToBitmap(yuvMat);

        yuvMat.release();

        return bmp;
    }

    protected Bitmap matToBitmap(Mat grayMat) {

        Mat rgbMat = new Mat();
        // Example for 640x480: the 720x640 NV21 matrix becomes a 480x640 RGB image. Transposing
        // and then flipping about both axes makes it 640 rows by 480 columns, matching a bitmap
        // 480 wide and 640 tall.
        Imgproc.cvtColor(grayMat, rgbMat, Imgproc.COLOR_YUV2RGB_NV21, 3);

        Mat tempMat = rgbMat.t();

        Core.flip(tempMat, rgbMat, -1);
        tempMat.release();

        // the bitmap is rotated, so width and height swap places
        Bitmap bmp = Bitmap.createBitmap(previewHeight, previewWidth, Bitmap.Config.RGB_565);
        Utils.matToBitmap(rgbMat, bmp);

        rgbMat.release();

        return bmp;
    }

    protected Mat bytesToMat(byte[] data) {

        Mat yuvMat = new Mat(previewHeight + previewHeight/2, previewWidth, CvType.CV_8UC1);
        yuvMat.put(0, 0, data);

        return yuvMat;
    }

    protected Mat rotateGray(Mat gray) {

        // Keeps only the first previewHeight rows, the Y plane, as a grey image, then transposes
        // and flips it so it is previewHeight wide and previewWidth tall.
        Mat croppedGray = gray.submat(0, previewHeight, 0, previewWidth);
        Mat tempMat = croppedGray.t();

        Mat rotatedGray = new Mat();
        Core.flip(tempMat, rotatedGray, -1);

        croppedGray.release();
        tempMat.release();

        return rotatedGray;
    }

    protected Mat cropLowerRegion(Mat gray) {

        // Uses integer division: for 720 rows the crop starts at 720/3*2 = 480 and keeps rows 480
        // to 719.
        Mat cropped = gray.submat(gray.rows()/3*2, gray.rows(), 0, gray.cols());

        Mat croppedGray = new Mat(cropped.rows(), cropped.cols(), CvType.CV_8UC1);
        // The crop is copied into its own matrix before being transposed and flipped about both
        // axes.
        cropped.copyTo(croppedGray);

        Mat tempMat = croppedGray.t();

        Mat rotatedGray = new Mat(tempMat.rows(), tempMat.cols(), CvType.CV_8UC1);
        Core.flip(tempMat, rotatedGray, -1);

        cropped.release();
        croppedGray.release();
        tempMat.release();

        return rotatedGray;
    }
}
