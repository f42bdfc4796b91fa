/*
 * Base for frame-indexed tracks: a length in frames, a PartModel context that stays null until
 * setContext is called, and an abstract valueAt.
 */
package unnamed;

public abstract class Track<T> {
    protected int length;
    protected PartModel context = null;

    public Track(int frames) {
        length = frames;
    }

    public int getLength() {
        return length;
    }

    public void setContext(PartModel context) {
        this.context = context;
    }

    public int resolveFrame(Track<?> track, int frameIndex) {
        // Returns the frame unchanged only when asked about itself; for any other track it returns
        // length, such as 5 for a 5-frame track.
        return track.equals(this) ? frameIndex : length;
    }

    public abstract T valueAt(int frameIndex);
}
