/*
 * Posted to the UI thread by ConnectionStateListener when a connection comes up, it refreshes the
 * robot type on the activity and switches the connection status button to its connected icon.
 */
package unnamed;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;

class ConnectedIconRunnable implements Runnable {
    final ConnectionStateListener connectionListener;

    ConnectedIconRunnable(ConnectionStateListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void run() {
        ActivityDrawNMove.refreshRobotType(connectionListener.activity);
        ActivityDrawNMove.getConnStatusButton(connectionListener.activity).setImageResource(R.drawable.connect_icon_on);
    }
}
