package unnamed;

/**
 * The tracked ball's colour point, as BallDetector.getBallColor gives it.
 */
public class BallPoint {
    /**
     * Both fields are mutable and are 0 until set.
     */
    public int x;
    public int y;
}
