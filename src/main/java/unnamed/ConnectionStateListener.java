/*
 * Receives accessory events for the draw-and-move activity and reacts to only two of them: a new
 * connection and a detach. Each is handed to the UI thread through runOnUiThread, since the
 * runnables change views. A connection going down without a detach and the other events are
 * ignored.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class ConnectionStateListener implements AdkEventListener {
    final ActivityDrawNMove activity;

    public ConnectionStateListener(ActivityDrawNMove activityDrawNMove) {
        activity = activityDrawNMove;
    }

    @Override
    public void onUuidReceived(int value) {}
    @Override
    public void onRobotId(byte status) {}
    @Override
    public void onMotorSpeedsChanged(byte arg0, byte arg1, byte arg2) {}
    @Override
    public void onSpeedChanged(byte code) {}

    @Override
    public void onConnectionChanged(boolean isConnected) {
        if (isConnected) {
            activity.runOnUiThread(new ConnectedIconRunnable(this));
        }
    }

    @Override
    public void onDetached() {
        activity.runOnUiThread(new DisconnectedRunnable(this));
    }
}
