package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityFreePath;

/**
 * Starts a RotationThread only when connected; otherwise it tells the user so.
 */
public class FreePathStartClickListener implements View.OnClickListener {
    final ActivityFreePath path;

    public FreePathStartClickListener(ActivityFreePath path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // getAccessoryManager is static, so this check reads shared state, not state owned by this
        // path.
        if (!ActivityFreePath.getAccessoryManager().isConnected()) {
            // Without a connection, a toast is shown instead of the stop button, and nothing drives.
            path.runOnUiThread(new ConnectionErrorToastRunnable(this));
            return;
        }
        // Connected: the start button shows stop and is disabled before rotating.
        path.runOnUiThread(new FreePathStopRunnable(this));
        // onClick runs on the UI thread, so runOnUiThread applies the button change at once,
        // before this thread starts.
        new RotationThread(path).start();
    }
}
