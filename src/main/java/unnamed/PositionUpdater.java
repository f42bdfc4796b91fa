package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Polls the robot's position about every 100 ms and shows it on the UI thread until the activity
 * is destroyed.
 */
public class PositionUpdater extends Thread {
    final ActivityDrawNMove activity;

    public PositionUpdater(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The check runs once per loop, so an update can still be posted just as the activity is
        // destroyed.
        while (!activity.isDestroyed()) {
            activity.runOnUiThread(new PositionUpdateRunnable(this));
            try {
                sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
