/*
 * Detects registered markers on camera preview frames. Each frame is cut, transposed and flipped
 * into a fresh Mat, and that Mat's native address goes to the marker detector. The returned
 * targets update a TrackingController, which reports its selection to MarkerListenerAdapter; the
 * adapter then calls the listeners and sets the overlay. initDetector must run first, and it
 * registers a single arrow pattern.
 */
package unnamed;

import android.content.Context;

import com.selrera.robotcv.cvmarker.MarkerDetector;

import java.util.concurrent.atomic.AtomicBoolean;

import org.opencv.core.Core;
import org.opencv.core.Mat;

public class MarkerTrackingProcessor extends FrameProcessor {

    private Context context;
    private MarkerDetector markerDetector;
    private TrackingController markerTracker;
    MarkerListener markerListener;
    FaceNameListener nameListener;
    private AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Static, so every instance shares the last reported marker name.
     */
    static String lastMarker;

    protected MarkerTrackingProcessor(int w, int h, ComponentRegistry context) {
        super(w, h, context);
        this.context = context.getContext();
    }

    @Override
    protected void processFrame(final byte[] data) {
        final Mat frame = bytesToMat(data);
        final Mat colorFrame = frame.submat(0, this.previewWidth, 0, this.previewHeight);
        final Mat grayFrame = new Mat();

        final Mat tempMat = colorFrame.t();
        Core.flip(tempMat, grayFrame, -1);
        colorFrame.release();
        tempMat.release();

        // A frame arriving while detection runs skips detection but still releases its Mats below.
        if (!busy.getAndSet(true)) {
            TargetSet targets = markerDetector.detectMarkers(grayFrame.getNativeObjAddr());
            busy.set(false);
            markerTracker.updateTargets(targets);
            markerTracker.reportSelection();
        }

        if (frame != null)
            frame.release();
        if (grayFrame != null)
            grayFrame.release();
    }

    @Override
    protected void initDetector() {
        markerDetector = new MarkerDetector(context);
        // The adapter holds this processor to reach its listener fields and showResult.
        markerTracker = new TrackingController(new MarkerListenerAdapter(this));

        registerArrowPattern();

        markerDetector.initParams(previewWidth, previewHeight);
        markerTracker.setFrameWidth(previewWidth);
    }

    private void registerArrowPattern() {
        markerDetector.addPattern(new MarkerPattern("arrow", "arrow.patt", 240.0));
    }

}
