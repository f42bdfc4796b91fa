/*
 * Receives a new name; MarkerListenerAdapter and TrackingFaceProcessor call it only when the name
 * differs from their last one.
 */
package unnamed;

public interface FaceNameListener {
    void onNameChanged(String name);
}
