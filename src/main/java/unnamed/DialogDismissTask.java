/*
 * Dismisses the activity's init dialog if it is still showing and, only in that case, shows the
 * tutorial once when fingerHintPending is set.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Task that dismisses the initialisation dialog and, when requested, shows the tutorial.
 */
class DialogDismissTask implements Runnable
{
    final DismissScheduler owner;
    DialogDismissTask(DismissScheduler d)
    {
        owner = d;
    }
    @Override
    public void run()
    {
        if(ActivityDrawNMove.getInitDialog(owner.activity).isShowing())
        {
            ActivityDrawNMove.getInitDialog(owner.activity).dismiss();
            if(owner.activity.fingerHintPending)
            {
                // Clearing the flag before showing stops a later run from showing the tutorial
                // again.
                owner.activity.fingerHintPending = false;
                owner.activity.showTutorial();
            }
        }
    }
}
