/*
 * Holds one part's four tracks (names, points, a float pair and floats) and gives each one the
 * owning PartModel as its context when it is set. sampleFloat reads the pair track's children at a
 * frame resolved through another track.
 */
package unnamed;

import android.graphics.Point;

public class FaceTimelines {
    public Track<String> stringTrack;
    public Track<Point> pointTrack;
    public PairTrack compositeTrack;
    public Track<Float> floatTrack;

    /**
     * Fixed at construction; each setter passes it down, so assigning one of the public fields
     * directly leaves that track without this context.
     */
    private PartModel context = null;

    public FaceTimelines(PartModel context) {
        this.context = context;
    }

    public void setStringTrack(Track<String> stringTrack) {
        // A null argument overwrites the field first and then throws NullPointerException at
        // setContext.
        this.stringTrack = stringTrack;
        this.stringTrack.setContext(context);
    }

    public void setPointTrack(Track<Point> pointTrack) {
        this.pointTrack = pointTrack;
        this.pointTrack.setContext(context);
    }

    public void setCompositeTrack(PairTrack compositeTrack) {
        this.compositeTrack = compositeTrack;
        this.compositeTrack.setContext(context);
    }

    public void setFloatTrack(Track<Float> floatTrack) {
        this.floatTrack = floatTrack;
        this.floatTrack.setContext(context);
    }

    public Track<String> getStringTrack() {
        return stringTrack;
    }

    public Track<Point> getPointTrack() {
        return pointTrack;
    }

    public Track<FloatPair> getCompositeTrack() {
        return compositeTrack;
    }

    public Track<Float> getFloatTrack() {
        return floatTrack;
    }

    /**
     * The track argument only picks the frame to read; the value always comes from this object's
     * composite track, first track when xAxis is true, else second.
     */
    public float sampleFloat(Track<?> track, Track<?> child, int frameIndex, boolean xAxis) {
        // With the base rule, a child that is not the track itself resolves to the track's length,
        // such as 60, while PairTrack can return -1. compositeTrack must already be set, or the
        // read below throws.
        int frame = track.resolveFrame(child, frameIndex);
        if (xAxis) {
            return this.compositeTrack.getFirst().valueAt(frame);
        } else {
            return this.compositeTrack.getSecond().valueAt(frame);
        }
    }
}
