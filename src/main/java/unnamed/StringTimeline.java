/*
 * Abstract AbstractTrack base with the value type fixed to String, passing only the frame count
 * up.
 */
package unnamed;

public abstract class StringTimeline extends AbstractTrack<String> {
    public StringTimeline(int frames) {
        super(frames);
    }
}
