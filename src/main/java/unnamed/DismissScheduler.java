/*
 * Schedules a DialogDismissTask on the activity's init handler, to run 5000 ms after this runnable
 * runs.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class DismissScheduler implements Runnable
{
    final ActivityDrawNMove activity;

    public DismissScheduler(ActivityDrawNMove value)
    {
        activity = value;
    }
    @Override
    public void run()
    {
        ActivityDrawNMove.getInitHandler(activity).postDelayed(new DialogDismissTask(this), 5000L);
    }
}
