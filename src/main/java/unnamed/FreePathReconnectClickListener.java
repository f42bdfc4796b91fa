/*
 * Forwards a button click to the free-path activity's static reconnect routine, passing the
 * activity itself; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityFreePath;

/**
 * This click reconnects the accessory.
 */
public class FreePathReconnectClickListener implements View.OnClickListener {
    final ActivityFreePath path;

    public FreePathReconnectClickListener(ActivityFreePath path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        ActivityFreePath.reconnectAccessory(path);
    }
}
