package unnamed;

/**
 * Ball found by BallDetector: count 0 means none, else its centre and radius.
 */
public class TrackingResult {
    /**
     * Read x, y and radius only when count is above 0.
     */
    public int count;
    public int x;
    public int y;
    public int radius;
}
