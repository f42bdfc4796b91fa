/*
 * Tracks and names faces on camera preview frames. Each frame becomes a bitmap for Android's
 * FaceDetector and a transposed, flipped OpenCV Mat for recognition. FaceTracker follows the
 * detected faces, and on a stable frame the face's box and name go to the listeners and the
 * overlay. Otherwise the face is reported lost and an empty shape is shown. initDetector must run
 * first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.util.Log;

import com.selrera.bonacvface.FaceRecognizer;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.Core;
import org.opencv.core.Mat;

public class TrackingFaceProcessor extends FrameProcessor {

    private Context context;
    private FaceDetector faceDetector;

    private AtomicBoolean busy = new AtomicBoolean(false);

    private FaceTrackingListener trackingListener;
    private FaceNameListener nameListener;

    private FaceTracker faceTracker;
    private FaceRecognizer faceRecognizer;

    private DetectionResult faceBuffer;

    private FaceDataManager modelStorage;
    private static String lastName = "";

    protected TrackingFaceProcessor(int w, int h, ComponentRegistry context) {
        super(w, h, context);
        this.context = context.getContext();
    }

    @Override
    protected void processFrame(final byte[] data) {
        final Mat frame = bytesToMat(data);
        final Mat colorFrame = frame.submat(0, this.previewWidth, 0, this.previewHeight).t();
        final Mat grayFrame = new Mat();
        Core.flip(colorFrame, grayFrame, -1);

        // The bitmap comes from the full frame, so it must be made before frame is released on the
        // next line.
        final Bitmap bitmap = matToBitmap(frame);
        frame.release();
        colorFrame.release();

        // getAndSet claims the flag atomically; a frame arriving while detection runs skips
        // straight to releasing its gray Mat.
        if (!busy.getAndSet(true)) {
            int count = faceDetector.findFaces(bitmap, faceBuffer.faces);
            faceBuffer.count = count;

            // The recognizer is reset whenever a new track begins at detected index 0.
            if (!faceTracker.isTracking()) {
                faceRecognizer.reset();
                faceTracker.startTracking(faceBuffer, 0);
            } else {
                faceTracker.processFrame(faceBuffer);
            }

            busy.set(false);

            // A frame with no faces or an unsteady track counts as a loss; the loss callback and
            // the empty shape need trackingListener to be set.
            if (count <= 0 || !faceTracker.isStable()) {
                if (!faceRecognizer.isTrained())
                    faceRecognizer.reset();

                if (trackingListener != null) {
                    trackingListener.onFaceLost();
                    showResult(new NoopShape());
                }
                // Released here because the early return skips the release at the end.
                grayFrame.release();
                return;
            }

            // The box is twice the smoothed radius wide and 2.5 times it tall. A centre of (200,
            // 150) with a radius of 40 gives an x of 160, a y of 110, a width of 80 and a height
            // of 100.
            int x = (int) (faceTracker.getSmoothX() - faceTracker.getFaceRadius());
            int y = (int) (faceTracker.getSmoothY() - faceTracker.getFaceRadius());
            int width = (int) (faceTracker.getFaceRadius() * 2);
            int height = (int) (faceTracker.getFaceRadius() * 2.5f);

            if (!faceRecognizer.isTrained()) {
                //not trained
                int idx = faceTracker.getTrackedIndex();
                Log.i("BonaCVFace:", "Tracked idx: " + idx);
                RecognitionResult matchResult = faceRecognizer.recognize(grayFrame, faceBuffer, idx);
                // A null or empty result counts as a loss and clears lastName, so a face
                // recognized later fires onNameChanged even under the same name.
                if (matchResult != null && matchResult.count > 0) {
                    String label = faceRecognizer.getNameByID(matchResult.labelId);
                    if (trackingListener != null) {
                        trackingListener.onFaceTracked(label, x, y, width, height);
                        // lastName is static, so all instances share it; the name callback also
                        // needs trackingListener to be set.
                        if (nameListener != null && !label.equals(lastName)) {
                            nameListener.onNameChanged(label);
                            lastName = label;
                        }
                        showResult(new LabeledRectShape(x, y, width, height, label));

                    }
                } else {
                    if (trackingListener != null) {
                        trackingListener.onFaceLost();
                        lastName = "";
                        showResult(new NoopShape());
                    }
                }
            }
        }
        grayFrame.release();
    }

    @Override
    protected void initDetector() {
        modelStorage = new FaceDataManager(context);
        modelStorage.load();
        // loadModels, called last, reads its file paths from modelStorage, so the storage must be
        // set up first.
        modelStorage.prepareStorage();

        faceBuffer = new DetectionResult();

        // Width and height are swapped to match the rotated bitmap from matToBitmap. At most 5 faces
        // per frame, and faceBuffer.faces must hold at least 5 entries.
        faceDetector = new FaceDetector(previewHeight, previewWidth, 5);
        faceTracker = new FaceTracker();
        faceRecognizer = new FaceRecognizer();
        loadModels();
    }

    private boolean loadFaceModel() {
        // Returns false when there is no recognizer or no model file; loadModels ignores the
        // result, so names are loaded even without a model.
        if (faceRecognizer != null) {
            File modelFile = modelStorage.getModelFile();
            if (!modelFile.exists()) {
                Log.i("FaceRecognitionFrameProcessor", "LoadFaceModel: File not exist..." + modelFile.getAbsolutePath());
                return false;
            }

            faceRecognizer.loadModel(modelFile.getAbsolutePath());
            return true;
        }
        return false;
    }

    private void loadFaceNames() {
        faceRecognizer.loadFaceImages(modelStorage.getNameFile().getAbsolutePath(), 0);
    }

    private void loadModels() {
        loadFaceModel();
        loadFaceNames();
    }

}
