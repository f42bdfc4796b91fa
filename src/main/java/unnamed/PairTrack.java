/*
 * Pairs two float tracks and samples both at the same frame into a FloatPair. It extends the raw
 * Track type, so valueAt returns Object. Its context and frame lookups are forwarded to the
 * children.
 */
package unnamed;

public class PairTrack extends Track {
    private Track<Float> x = null;
    private Track<Float> y = null;

    @Override
    public Object valueAt(int frameIndex) {
        return pairAt(frameIndex);
    }

    public PairTrack(int frames, Track<Float> _x, Track<Float> _y) {
        super(frames);
        x = _x;
        y = _y;
    }

    public FloatPair pairAt(int frameIndex) {
        // Both children are read at the same frame index with no remapping; a null Float from
        // either one throws on floatValue.
        return new FloatPair(x.valueAt(frameIndex).floatValue(),
                y.valueAt(frameIndex).floatValue());
    }

    /**
     * Children must share the context, since pairAt reads them directly.
     */
    @Override
    public void setContext(PartModel context) {
        super.setContext(context);
        x.setContext(context);
        y.setContext(context);
    }

    @Override
    public int resolveFrame(Track track, int frameIndex) {
        // x is searched before y, so a track found in both resolves through x. Sequence children
        // are checked only one level deep.
        if (x instanceof SequenceTrack) {
            if (containsTrack(x, track))
                return x.resolveFrame(track, frameIndex);
        } else if (x.equals(track)) {
            return x.resolveFrame(track, frameIndex);
        }
        if (y instanceof SequenceTrack) {
            if (containsTrack(y, track))
                return y.resolveFrame(track, frameIndex);
        } else if (y.equals(track)) {
            return y.resolveFrame(track, frameIndex);
        }
        // -1 means neither child is or directly holds the track.
        return -1;
    }

    private boolean containsTrack(Track<Float> parent, Track<?> other) {
        boolean contains = false;
        if (parent instanceof SequenceTrack) {
            // Reads SequenceTrack's tracks field directly and does not search nested sequences.
            for (Track<?> child : ((SequenceTrack) parent).tracks) {
                if (child.equals(other)) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    public Track<Float> getFirst() {
        return x;
    }

    public Track<Float> getSecond() {
        return y;
    }
}
