/*
 * Callback that FaceTracker invokes when it stops tracking a face.
 */
package unnamed;

public interface TrackingLostListener
{
    public void onTrackingLost();
}
