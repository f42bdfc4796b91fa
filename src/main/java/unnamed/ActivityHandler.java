package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Handler that applies UI updates to the activity on the thread owning its looper, keyed by
 * message code.
 */
public class ActivityHandler extends Handler {

    final FragmentActivity activity;

    public ActivityHandler(FragmentActivity avatarActivity) {
        activity = avatarActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // Code 1 calls a(false) only while f is set.
            case 1:
                if (activity.f) {
                    activity.a(false);
                }
                break;
            case 2:
                activity.b();
                activity.b.e();
                break;
            default:
                // Unknown codes go to Handler's default, which ignores them.
                super.handleMessage(msg);
        }
    }
}
