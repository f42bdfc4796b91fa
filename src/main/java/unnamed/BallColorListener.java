/*
 * Receives a ball's colour only when it differs from the last one reported.
 */
package unnamed;

public interface BallColorListener {
    void onColorChanged(BallColor color);
}
