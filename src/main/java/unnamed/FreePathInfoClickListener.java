package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityFreePath;

/**
 * Despite its name, this click reconnects the accessory.
 */
public class FreePathInfoClickListener implements View.OnClickListener {
    final ActivityFreePath path;

    public FreePathInfoClickListener(ActivityFreePath path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Called with no connection check, so repeated clicks reconnect each time.
        ActivityFreePath.reconnectAccessory(path);
    }
}
