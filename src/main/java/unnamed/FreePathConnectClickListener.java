package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityFreePath;

/**
 * Starts a RotationThread whether connected or not; only the UI feedback differs.
 */
public class FreePathConnectClickListener implements View.OnClickListener {
    final ActivityFreePath path;

    public FreePathConnectClickListener(ActivityFreePath path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (!ActivityFreePath.getAccessoryManager().isConnected()) {
            // Without a connection, a toast is shown instead of the stop button.
            path.runOnUiThread(new ConnectionErrorToastRunnable(this));
            new RotationThread(path).start();
            return;
        }
        // Connected: the start button shows stop and is disabled before rotating.
        path.runOnUiThread(new FreePathStopRunnable(this));
        new RotationThread(path).start();
    }
}
