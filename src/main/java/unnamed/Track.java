package unnamed;

public abstract class Track<T> {
    protected int frame;
    protected PartModel context = null;

    public Track(int frames) {
        frame = frames;
    }

    public int getFrame() {
        return frame;
    }

    public void setContext(PartModel context) {
        this.context = context;
    }

    /**
     * Only the track that matches gets the caller's frame index; any other track answers with its
     * own stored frame count.
     */
    public int resolveFrame(Track<?> track, int frameIndex) {
        return track.equals(this) ? frameIndex : frame;
    }

    public abstract T valueAt(int frameIndex);
}
