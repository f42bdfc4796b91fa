/*
 * Keeps a reference to the activity and, on each click, passes it to
 * ActivityDrawNMove.reconnectAdkOf.
 */
package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class ReconnectClickListener implements View.OnClickListener
{
    final ActivityDrawNMove activity;

    public ReconnectClickListener(ActivityDrawNMove value)
    {
        activity = value;
    }

    @Override
    public void onClick(View v)
    {
        // Reconnects the ADK accessory.
        ActivityDrawNMove.reconnectAdkOf(activity);
    }
}
