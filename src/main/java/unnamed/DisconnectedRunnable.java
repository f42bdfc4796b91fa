/*
 * Runs on the UI thread when the accessory is detached. It refreshes the robot type, shows the
 * disconnected icon, cancels notification id 111 if the intro activity's manager exists, and then
 * kills the app's own process.
 */
package unnamed;

import android.os.Process;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.activities.ActivityIntroLogo;

class DisconnectedRunnable implements Runnable {
    final ConnectionStateListener connectionListener;

    DisconnectedRunnable(ConnectionStateListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public void run() {
        ActivityDrawNMove.refreshRobotType(connectionListener.activity);
        ActivityDrawNMove.getConnStatusButton(connectionListener.activity).setImageResource(R.drawable.connect_icon_off);
        if(ActivityIntroLogo.notificationManager!=null){
            ActivityIntroLogo.notificationManager.cancel(111);
        }
        Process.killProcess(Process.myPid());
    }
}
