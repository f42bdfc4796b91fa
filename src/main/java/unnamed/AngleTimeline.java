package unnamed;

/**
 * Float-valued track; frames go straight to the base class.
 */
public abstract class AngleTimeline extends AbstractTrack<Float> {
    public AngleTimeline(int frames) {
        super(frames);
    }
}
