package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs updateSteering on the thread whose Looper this handler is bound to.
 */
class RefreshHandler extends Handler {
    final RefreshThread refreshThread;

    RefreshHandler(RefreshThread refreshThread) {
        this.refreshThread = refreshThread;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message content is ignored; every message does the same update.
        refreshThread.activity.updateSteering();
    }
}
