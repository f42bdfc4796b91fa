/*
 * Abstract AbstractTrack base with the value type fixed to Float, passing only the frame count up.
 */
package unnamed;

public abstract class ScaleTimeline extends AbstractTrack<Float> {
    public ScaleTimeline(int frames) {
        super(frames);
    }
}
