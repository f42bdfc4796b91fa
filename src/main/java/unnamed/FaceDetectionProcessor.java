/*
 * Enrols a person's face. Each NV21 frame becomes an RGB bitmap for the platform face detector and
 * a grey image for the recogniser. Detections are smoothed by a tracker, and once the tracker
 * reports a stable face, the recogniser saves a crop under a per-person directory. The
 * recogniser's return code picks the outcome: code 1 counts towards the target and reports
 * progress, code 2 reports a known face, and any other value reports an unknown face. Each outcome
 * draws a labelled box on the overlay, and losing stability reports onFaceLost.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;

import com.selrera.bonacvface.FaceRecognizer;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.Mat;

public class FaceDetectionProcessor extends FrameProcessor {

    private Context androidContext;

    private String personName;
    private int matchCount = 0;
    /**
     * Overwritten by the constructor. Once matchCount reaches it, every further code-1 save calls
     * onEnrollComplete again, since matchCount is never reset here.
     */
    private int targetCount = 7;

    private FaceDetector faceDetector;
    private FaceTracker faceTracker;
    private DetectionResult faceResult;
    private FaceRecognizer recognizer;
    private File faceDir;
    private FaceDataManager storage;

    private AtomicBoolean busy = new AtomicBoolean(false);

    private FaceListener listener = null;

    public FaceDetectionProcessor(int w, int h, ComponentRegistry context, String personName, int targetCount) {

        super(w, h, context);

        androidContext = context.getContext();
        this.personName = personName;
        this.targetCount = targetCount;
        this.storage = new FaceDataManager(androidContext);
        // Faces go in a subdirectory named after the person inside the storage faces directory; it
        // is created on the first stable frame.
        this.faceDir = new File(storage.getFacesDirectory(), this.personName);
    }

    @Override
    protected void processFrame(byte[] data) {

        Mat yuvMat = bytesToMat(data);
        // Both conversions read the same NV21 matrix: the bitmap is for detection, and the Y
        // plane, transposed and flipped, is for saving.
        Bitmap bmp = matToBitmap(yuvMat);
        Mat rotatedGray = rotateGray(yuvMat);

        if (busy.getAndSet(true) == false) {

            int faceCount = faceDetector.findFaces(bmp, faceResult.faces);
            faceResult.count = faceCount;
            busy.set(false);

            // The first detection starts tracking; later ones are fed to the running tracker.
            if (!faceTracker.isTracking()) {
                faceTracker.startTracking(faceResult, 0);
            } else {
                faceTracker.processFrame(faceResult);
            }

            if (faceTracker.isStable()) {

                float faceX = faceTracker.getFaceX();
                float faceY = faceTracker.getFaceY();
                float radius = faceTracker.getFaceRadius();

                String fileName = timestampName();

                if (!faceDir.exists()) {
                    faceDir.mkdirs();
                }

                int saved = recognizer.saveDetectedFace(rotatedGray, (int)faceX, (int)faceY, radius, getFacePath(fileName));

                // The box is 2r wide and 2.5r tall, with its top-left corner at the centre minus
                // r. For example, centre (100, 120) with r = 40 gives a box at (60, 80) that is 80
                // by 100.
                final int w = (int) (radius * 2.0f);
                final int h = (int) (radius * 2.5f);

                if (saved == 1) {
                    matchCount++;
                    if (listener != null) {
                        listener.onFaceProgress(fileName, (int)(faceX - radius), (int)(faceY - radius), w, h, matchCount, targetCount);
                        String title = fileName + " (" + matchCount + " / " + targetCount + " )";
                        showResult(new LabeledRectShape((int)(faceX - radius), (int)(faceY - radius), w, h, title));
                    }
                    if (matchCount >= targetCount) {
                        if (listener != null)
                            listener.onEnrollComplete();
                    }
                } else if (saved == 2) {
                    if (listener != null) {
                        listener.onKnownFace(fileName, (int)(faceX - radius), (int)(faceY - radius), w, h);
                        showResult(new LabeledRectShape((int)(faceX - radius), (int)(faceY - radius), w, h, fileName));
                    }
                } else {
                    if (listener != null) {
                        listener.onUnknownFace((int)(faceX - radius), (int)(faceY - radius), w, h);
                        showResult(new LabeledRectShape((int)(faceX - radius), (int)(faceY - radius), w, h, ""));
                    }
                }

            } else {
                if (listener != null) {
                    listener.onFaceLost();
                    showResult(new NoopShape());
                }
            }
        }
    }

    @Override
    protected void initDetector() {

        // Width and height are swapped to match the bitmaps from matToBitmap, which are
        // previewHeight wide. The platform detector needs bitmaps of the size it was built with
        // and in RGB_565, which matToBitmap produces. It finds up to 5 faces per frame.
        faceDetector = new FaceDetector(previewHeight, previewWidth, 5);
        faceTracker = new FaceTracker();
        recognizer = new FaceRecognizer();
        faceResult = new DetectionResult();
    }

    /**
     * Returns the absolute path of fileName inside this person's face directory; the file need not
     * exist yet.
     */
    public String getFacePath(String fileName) {

        File imagePath = new File(faceDir, fileName);

        return imagePath.getAbsolutePath();
    }

    /**
     * With no listener, outcomes are neither reported nor drawn, though faces are still saved and
     * counted.
     */
    public void setListener(FaceListener l) {
        listener = l;
    }

    private String timestampName() {
        // The current time in milliseconds plus .jpg, also used as the on-screen label.
        return System.currentTimeMillis() + ".jpg";
    }
}
