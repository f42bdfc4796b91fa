package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Asks for a connection UI update about every 100 ms until the activity is destroyed or the thread
 * is interrupted.
 */
public class RefreshThread extends Thread {
    final ActivityDrawNMove activity;
    /**
     * The handler is built with this thread object, so the constructing thread needs a Looper.
     */
    @SuppressLint("HandlerLeak")
    Handler refreshHandler = new RefreshHandler(this);

    public RefreshThread(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!activity.isDestroyed()){
            try {
                sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            refreshHandler.sendEmptyMessage(0);
        }	
    }
}
