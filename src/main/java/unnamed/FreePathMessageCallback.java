/*
 * Handler callback that takes arg1 of every message as a color and stores it on the free-path
 * activity; returning true marks each message as handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.selrera.drawnmove.activities.ActivityFreePath;

public class FreePathMessageCallback implements Handler.Callback {
    final ActivityFreePath path;

    public FreePathMessageCallback(ActivityFreePath path) {
        this.path = path;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ActivityFreePath.setColor(path, msg.arg1);
        return true;
    }
}
