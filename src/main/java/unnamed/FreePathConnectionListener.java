/*
 * Listens to accessory events for the free-path activity and acts on only one: when a connection
 * comes up, it posts FreePathConnectedRunnable to the UI thread. A false connection state and a
 * detach change nothing here, so the icon is never switched back.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityFreePath;

public class FreePathConnectionListener implements AdkEventListener {
    final ActivityFreePath path;

    public FreePathConnectionListener(ActivityFreePath path) {
        this.path = path;
    }

    @Override
    public void onUuidReceived(int status) {}

    @Override
    public void onRobotId(byte value) {}

    @Override
    public void onMotorSpeedsChanged(byte arg0, byte arg1, byte arg2) {}

    @Override
    public void onConnectionChanged(boolean isConnected) {
        if (isConnected) {
            path.runOnUiThread(new FreePathConnectedRunnable(this));
        }
    }

    @Override
    public void onDetached() {}

    @Override
    public void onSpeedChanged(byte code) {}
}
