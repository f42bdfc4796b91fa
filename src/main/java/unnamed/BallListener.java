/*
 * Ball detection callbacks; onBallFound gives the centre, radius and classified colour for each
 * frame with a ball.
 */
package unnamed;

public interface BallListener {
    void onBallLost();
    void onBallFound(int x, int y, int r, BallColor color);
}
