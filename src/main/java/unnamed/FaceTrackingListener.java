/*
 * Told when a tracked face is lost, or given its name and box.
 */
package unnamed;

public interface FaceTrackingListener {
    void onFaceLost();

    void onFaceTracked(String name, int x, int y, int w, int h);
}
