/*
 * Receives FaceView touch coordinates truncated to ints, with the view's current width and height.
 */
package unnamed;

public interface TouchXYListener {
    void onTouchPosition(int x, int y, int viewWidth, int viewHeight);
}
