/*
 * Posted to the UI thread by FreePathConnectionListener on connection, it switches the free-path
 * activity's connect button to the connected icon.
 */
package unnamed;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityFreePath;

class FreePathConnectedRunnable implements Runnable {
    final FreePathConnectionListener listener;

    FreePathConnectedRunnable(FreePathConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ActivityFreePath.getConnectButton(listener.path).setImageResource(R.drawable.connect_icon_on);
    }
}
