/*
 * Runs ball detection on the lower third of each camera frame and classifies the detector's colour
 * point against fixed colour centres. It reports found, lost and colour-change events to listeners
 * and to the on-screen overlay. Frames arrive as NV21 bytes, are cropped and transposed by the
 * base class helpers, and are then passed to the detector. Both intermediate matrices are released
 * at the end, whether or not detection ran.
 */
package unnamed;

import com.selrera.balldetectionlib.BallDetector;

import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.Mat;

public class BallDetectionProcessor extends FrameProcessor {

    /**
     * Static, so the last reported colour is shared by every instance. It is reset to UNKNOWN when
     * the ball is lost, so the next find fires onColorChanged again.
     */
    private static BallColor lastColor = BallColor.UNKNOWN;
    /**
     * Row i holds an (x, y) centre for BallColor.values()[i], so the rows must follow the enum
     * order.
     */
    private int[][] colorCenters;
    private BallDetector ballDetector;
    private AtomicBoolean busy = new AtomicBoolean(false);

    private BallListener listener;
    private BallColorListener colorListener;

    @Override
    protected void processFrame(byte[] data) {

        Mat yuvMat = bytesToMat(data);
        Mat croppedMat = cropLowerRegion(yuvMat);

        // Image area을 쓸게 아니라,
        // 중요면적만 한번에 회전해서 사용함.

        if (busy.getAndSet(true) == false) {
            TrackingResult result = ballDetector.detectAndTrack(croppedMat);
            busy.set(false);

            if ((listener != null))  {
                if (result.count > 0) {

                    BallPoint point = ballDetector.getBallColor();
                    BallColor color = nearestColor(point);

                    listener.onBallFound(result.x, result.y, result.radius, nearestColor(point));
                    // Fires only when the classified colour differs from the last reported one.
                    if (colorListener != null && lastColor != color) {
                        colorListener.onColorChanged(nearestColor(point));
                        lastColor = color;
                    }
                    showResult(new BallOverlayResult(result.x, result.y, result.radius));

                } else {
                    listener.onBallLost();
                    lastColor = BallColor.UNKNOWN;
                    showResult(new NoopShape());
                }
            }
        }

        if (yuvMat != null) {
            yuvMat.release();
        }
        if (croppedMat != null) {
            croppedMat.release();
        }
    }

    @Override
    protected void initDetector() {

        ballDetector = new BallDetector();
    }

    /**
     * Picks the centre with the smallest squared distance; because the comparison is strict, ties
     * keep the earlier row.
     */
    private BallColor nearestColor(BallPoint point) {

        int index = -1;
        double min = Double.MAX_VALUE;

        for (int i = 0; i < colorCenters.length; i++) {

            double dist = distanceSquared(i, point);

            if (dist < min) {
                min = dist;
                index = i;
            }
        }

        // Example: the point (10, 10) against the centre (20, 20) gives 100 + 100 = 200, which is
        // under 300, so that colour wins. With no rows, index stays -1 but min stays at MAX_VALUE,
        // so UNKNOWN is returned without indexing.
        return min < 300 ? BallColor.values()[index] : BallColor.UNKNOWN;
    }

    private double distanceSquared(int i, BallPoint point) {
        double dx = point.x - colorCenters[i][0];
        double dy = point.y - colorCenters[i][1];

        return dx * dx + dy * dy;
    }

    protected BallDetectionProcessor(int w, int h, ComponentRegistry context) {
        super(w, h, context);
    }
}
