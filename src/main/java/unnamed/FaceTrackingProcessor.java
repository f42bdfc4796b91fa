/*
 * Tracks one face across frames. The platform detector finds faces in each frame's bitmap, and the
 * first face seeds a one-dimensional Kalman filter on the horizontal centre. Later frames either
 * correct the filter with a face overlapping the current track box or let it predict. The state
 * chosen each frame picks the callback and overlay: a default rectangle when tracked, a yellow one
 * when predicted, and nothing when there is no face. After more than three predicted frames in a
 * row the filter is reset, so a later frame seeds again from scratch.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;

import java.util.concurrent.atomic.AtomicBoolean;

public class FaceTrackingProcessor extends FrameProcessor {

    private FaceDetector faceDetector;
    private FaceResult faceResult;
    /**
     * The track box is 2·size wide and runs from size above to 1.5·size below the face centre,
     * where size is the eye distance.
     */
    private RectF trackRect = new RectF();
    private float faceCenterY;
    private float faceSize;

    private TrackState state;

    /**
     * Filters only x; y comes straight from each detection and is kept in faceCenterY.
     */
    private SeededKalmanFilter kalman;
    private int missedFrames;
    private AtomicBoolean busy = new AtomicBoolean(false);

    private TrackListener listener;

    /**
     * Process-noise covariance for the filter, as a row-major 2x2 matrix.
     */
    private final static float[] identityMatrix = new float[] {
            1f, 0f,
            0f, 1f
    };

    @Override
    protected void processFrame(byte[] data) {

        long now = System.currentTimeMillis();

        Bitmap bmp = frameToBitmap(data);

        if (busy.getAndSet(true) == false) {

            int faceCount = faceDetector.findFaces(bmp, faceResult.faces);
            faceResult.faceCount = faceCount;
            busy.set(false);

            // Unseeded means there is no track yet, or the filter was just reset after too many
            // misses.
            if (kalman.isSeeded() == false) {

                if (faceResult.faceCount > 0) {

                    initTrack();
                    state = TrackState.FACE_TRACKED;
                } else {
                    state = TrackState.NO_FACE;
                }

            } else {

                float dt = now - kalman.lastUpdateTime;

                if (faceResult.faceCount > 0) {

                    FaceDetector.Face matchingFace = findMatchingFace();

                    if (matchingFace == null) {

                        // Each step advances the filter by one time unit per frame.
                        predictTrack(1f);
                        state = TrackState.FACE_PREDICTED;

                    } else {

                        updateTrack(matchingFace, 1f);
                        state = TrackState.FACE_TRACKED;
                    }

                } else {

                    predictTrack(1f);
                    state = TrackState.FACE_PREDICTED;
                }
            }

            // Stamped on every processed frame, whether seeded or not.
            kalman.lastUpdateTime = now;

            notifyListener(bmp);
        }
    }

    @Override
    protected void initDetector() {

        kalman = new SeededKalmanFilter(identityMatrix, 1f);
        // Width and height are swapped to match the previewHeight-wide bitmaps from frameToBitmap;
        // the limit of 5 faces equals the size of FaceResult's array.
        faceDetector = new FaceDetector(previewHeight, previewWidth, 5);
        faceResult = new FaceResult();

        missedFrames = 0;
    }

    private void initTrack() {

        // Example: midpoint (200, 300) with eye distance 40 gives the box (160, 260)-(240, 360).
        PointF pt = new PointF();
        FaceDetector.Face face = faceResult.faces[0];

        face.getMidPoint(pt);

        float size = face.eyesDistance();

        trackRect.left = pt.x - size;
        trackRect.top = pt.y - size;
        trackRect.right = pt.x + size;
        trackRect.bottom = pt.y + 1.5f * size;

        // reset clears the seed, so the position must be set after it.
        kalman.reset(identityMatrix, 1f);
        kalman.setPosition(pt.x);
        kalman.setSeeded(true);

        faceCenterY = pt.y;
        faceSize = size;
    }

    private FaceDetector.Face findMatchingFace() {

        PointF pt = new PointF();

        for (int i = 0; i < faceResult.faceCount; i++) {

            FaceDetector.Face face = faceResult.faces[i];
            face.getMidPoint(pt);

            float size = face.eyesDistance();

            // The candidate box is a square of ±size, shorter below the centre than the track box.
            RectF r = new RectF(pt.x - size, pt.y - size, pt.x + size, pt.y + size);

            // RectF.intersect shrinks trackRect to the overlap when it returns true, but trackRect
            // is then replaced by the candidate. The first overlapping face in detector order
            // wins, and with no overlap trackRect is left untouched.
            if (trackRect.intersect(r)) {
                trackRect = r;
                faceSize = size;
                return face;
            }
        }

        return null;
    }

    private void updateTrack(FaceDetector.Face face, float dt) {

        PointF pt = new PointF();
        face.getMidPoint(pt);

        float x = pt.x;
        float y = pt.y;

        float filteredX = kalman.update(x, dt);
        // y is stored unfiltered.
        faceCenterY = y;

        trackRect.left = filteredX - faceSize;
        trackRect.top = faceCenterY - faceSize;
        trackRect.right = filteredX + faceSize;
        trackRect.bottom = faceCenterY + faceSize * 1.5f;

        missedFrames = 0;
    }

    private void predictTrack(float dt) {

        float filteredX = kalman.predict(dt);

        trackRect.left = filteredX - faceSize;
        trackRect.top = faceCenterY - faceSize;
        trackRect.right = filteredX + faceSize;
        trackRect.bottom = faceCenterY + faceSize * 1.5f;

        missedFrames++;

        // Example: misses one to three keep predicting; the fourth makes missedFrames 4, which
        // resets and unseeds the filter, and that frame still reports FACE_PREDICTED.
        if (missedFrames > 3) {
            kalman.reset(identityMatrix, 1.0f);
            missedFrames = 0;
        }
    }

    private void notifyListener(Bitmap bmp) {

        if (listener != null) {
            // state is always set before this call, since every branch in processFrame assigns it.
            if (state.equals(TrackState.FACE_TRACKED)) {
                listener.onFaceTracked(trackRect);
                showResult(new RectShape(trackRect));
            } else if (state.equals(TrackState.FACE_PREDICTED)) {
                listener.onFacePredicted(trackRect);
                showResult(new RectShape(trackRect, Color.YELLOW));
            } else if (state.equals(TrackState.NO_FACE)) {
                listener.onFaceLost();
                showResult(new NoopShape());
            }
        }
    }

    protected FaceTrackingProcessor(int w, int h, ComponentRegistry context) {
        super(w, h, context);
    }
}
