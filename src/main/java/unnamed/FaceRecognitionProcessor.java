/*
 * Runs face identity and emotion recognition on camera preview frames. Each frame becomes a bitmap
 * for Android's FaceDetector and a transposed, flipped OpenCV Mat. Detected faces feed
 * SmoothFaceTracker, and once tracking is stable, the face's eye midpoint and eye distance go with
 * the Mat to the native face library. VotingRecognizer then decides on a name or "Unknown" and
 * reports it through FaceResultListener. initDetector must run before any frame arrives, because
 * it creates the detector, tracker, voter and shared Mat and loads every model.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.Environment;
import android.util.Log;

import com.selrera.bonacvface.FaceLibrary;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.Core;
import org.opencv.core.Mat;

public class FaceRecognitionProcessor extends FrameProcessor {

    private Context context;
    private Mat grayFrame;

    private FaceDetector faceDetector;

    private AtomicBoolean busy = new AtomicBoolean(false);

    protected SmoothFaceTracker trackingState;
    protected VotingRecognizer recognitionState;

    private FaceFrame faceBuffer;

    private FaceResultListener listener;

    private FaceLibrary faceLibrary;

    protected FaceRecognitionProcessor(int w, int h, ComponentRegistry registry) {
        super(w, h, registry);
        this.context = registry.getContext();
    }

    @Override
    protected void processFrame(final byte[] data) {

        final Mat frame = bytesToMat(data);
        // The bitmap is built from the whole frame, so this call must come before the frame is
        // released below; FaceDetector also requires it in RGB_565 format.
        final Bitmap bitmap = matToBitmap(frame);
        final Mat region = frame.submat(0, this.previewWidth, 0, this.previewHeight);
        final Mat colorFrame = region.t();
        // Flip code -1 flips around both axes. The result goes into the grayFrame field, which is
        // reused for every frame and read by the native recognizer below.
        Core.flip(colorFrame, grayFrame, -1);
        // Only grayFrame and the bitmap are used below, so this frame's Mats are freed here.
        colorFrame.release();
        region.release();
        frame.release();

        // getAndSet claims the flag atomically, so a frame arriving while detection runs skips
        // detection and recognition entirely.
        if (!busy.getAndSet(true)) {
            int count = faceDetector.findFaces(bitmap, faceBuffer.faces);
            faceBuffer.count = count;

            // A new track starts at detected index 0 and resets the recognizer state.
            if (!trackingState.isTracking()) {
                trackingState.startTracking(faceBuffer, 0);
                recognitionState.reset();
            } else {
                trackingState.processFrame(faceBuffer);
            }

            busy.set(false);

            // Nothing is recognized or reported, the emotion callback included, until the tracker
            // reports a stable face.
            if (!trackingState.isStable())
                return;

            int idx = trackingState.getTrackedIndex();
            final FaceDetector.Face mainFace = faceBuffer.faces[idx];


            final PointF eyesMP = new PointF();
            mainFace.getMidPoint(eyesMP);
            float eyesDis = mainFace.eyesDistance();

            float cx = eyesMP.x;
            float cy = eyesMP.y;

            Log.i("BonaCVFace:", "before recognize: getNativeObjAddr " + grayFrame.getNativeObjAddr() + ", cx: " + cx + ", cy: " + cy + "eyeDistance: " + eyesDis);
            // The native library reads the Mat at this address, so grayFrame must stay unreleased
            // until this returns. The result carries an identity id, a confidence and an emotion
            // id.
            FaceLandmarks faceLandmarks = faceLibrary.recognizeEmotion(grayFrame.getNativeObjAddr(), cx, cy, eyesDis);
            Log.i("BonaCVFace:", "recognize result: " + faceLandmarks.id + ", conf: " + faceLandmarks.confidence + " name: " + faceLibrary.getNameByID(faceLandmarks.id));
            Log.i("Run + Emotion :", "Emotion result: " + faceLandmarks.emotionId);

            recognitionState.push(faceLandmarks.id, faceLandmarks.confidence);

            // Decisions start only after more than 15 tracked frames and a ready vote. A commit
            // value below 0 means undecided, 0 means Unknown and above 0 means named. While
            // undecided, a confidence above 0.63 names the face and one from 0.01 to 0.6 marks it
            // Unknown. Values in between (for example 0.62), or at most 0.01, leave it undecided
            // until a later frame.
            if (trackingState.getTrackCount() > 15 && recognitionState.isReady()) {
                if (recognitionState.getCommitValue() < 0) {
                    if (recognitionState.getCurrentConfidence() > 0.63f) {
                        recognitionState.commit(1);
                        String nameface = faceLibrary.getNameByID(recognitionState.getStableId());
                        recognitionState.setLabel(nameface);
                        if (listener != null) {
                            listener.onNameRecognized(nameface);
                        }
                    } else if (recognitionState.getCurrentConfidence() > 0.01f && recognitionState.getCurrentConfidence() < 0.6f) {
                        recognitionState.commit(0);
                        recognitionState.setLabel("Unknown");
                        if (listener != null) {
                            listener.onNameRecognized("Unknown");
                        }
                    }
                } else if (recognitionState.getCommitValue() == 0) {
                    if (recognitionState.getCurrentConfidence() > 0.63f) {
                        recognitionState.commit(1);
                        String nameface = faceLibrary.getNameByID(recognitionState.getStableId());
                        recognitionState.setLabel(nameface);
                        if (listener != null) {
                            listener.onNameRecognized(nameface);
                        }
                    }
                } else if (recognitionState.getCurrentId() != recognitionState.getStableId()) {
                    recognitionState.commit(-1);
                    recognitionState.setLabel("");
                }
            }
            // Sent on every stable frame, whether or not an identity has been committed.
            if (listener != null) {
                listener.onEmotionRecognized(faceLibrary.getEmotionName(faceLandmarks.emotionId));
            }
            faceBuffer.ready = true;
        }
    }

    @Override
    protected void initDetector() {
        super.initDetector();

        grayFrame = new Mat();
        // findFaces needs a bitmap of exactly this width and height (the rotated frame's) and a
        // faces array holding at least 10 entries.
        faceDetector = new FaceDetector(previewHeight, previewWidth, 10);

        faceBuffer = new FaceFrame();
        trackingState = new SmoothFaceTracker();
        recognitionState = new VotingRecognizer();

        faceLibrary = FaceLibrary.getInstance();
        // The align and emotion models come from app resources; the name list and face model come
        // from a folder on external storage.
        faceLibrary.init();
        faceLibrary.loadAlignModelFromResources(context);
        faceLibrary.loadEmotionModelsFromResources(context);

        File storageDir = new File(Environment.getExternalStorageDirectory(), "tyche");
        String dataPath = storageDir.getAbsolutePath() + "/" + "faceV2";

        faceLibrary.loadFaceDatabase(dataPath + "/bonacv_face_name.txt", 0);
        faceLibrary.loadModel(dataPath + "/bonacv_face_model.yml");
    }

    @Override
    protected void release() {
        super.release();
        // grayFrame is still null if initDetector never ran.
        if (grayFrame != null) {
            grayFrame.release();
        }
    }

    public void setListener(FaceResultListener l) {
        listener = l;
    }

}//FaceRecognitionProcessor
