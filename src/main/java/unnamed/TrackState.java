/*
 * Per-frame outcome in FaceTrackingProcessor that chooses the listener callback and the overlay
 * colour.
 */
package unnamed;

enum TrackState {
    FACE_TRACKED,
    FACE_PREDICTED,
    NO_FACE
}
