/*
 * Receives each raw preview frame; CameraController calls onFrame from its preview callback.
 */
package unnamed;

public interface FrameListener {
    void onFrame(byte[] data);
}
