/*
 * Told when the tracked marker is lost, or given the detected marker's name, orientation and
 * position values.
 */
package unnamed;

public interface MarkerListener {
    void onMarkerLost();

    void onMarkerDetected(String name, boolean crossed, String rotation, int markerCenterX,
                          int markerCenterY, int arrowX, int arrowY, int binaryMarker, int rotationAngle);
}
