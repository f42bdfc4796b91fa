/*
 * Abstract AbstractTrack base with the value type fixed to Float, passing only the frame count up.
 */
package unnamed;

public abstract class FloatTimeline extends AbstractTrack<Float> {
    public FloatTimeline(int frames) {
        super(frames);
    }
}
