/*
 * Switches the activity between wall drawing and path drawing and resets the drawing state held in
 * static fields of ViewMain and ActivityDrawNMove. Each branch may also move the tutorial showcase
 * when that tutorial step is active.
 */
package unnamed;

import android.widget.CompoundButton;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

public class AutoDrawToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final ActivityDrawNMove activity;

    public AutoDrawToggleListener(ActivityDrawNMove value)
    {
        activity = value;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The branch follows activity.blockCheck rather than the isChecked argument, so the button
        // that fired the event does not decide the mode.
        if (activity.blockCheck.isChecked())
        {
            activity.wallMode = true;
            // Entering wall mode drops the current points and path and zeroes the counter;
            // invalidate() then redraws so the cleared canvas shows at once.
            ViewMain.points.clear();
            ActivityDrawNMove.pathPoints = null;
            ViewMain.flagHidden = true;
            ViewMain.counter = 0;
            ActivityDrawNMove.drawView.invalidate();

            if (ActivityDrawNMove.isTutorialOnePending(activity))
            {
                ActivityDrawNMove.getTutorialView(activity).setScaleMultiplier(1.7f);
                ActivityDrawNMove.getTutorialView(activity).setContentTitle("Automatic Path Drawing");
                ActivityDrawNMove.getTutorialView(activity).setContentText("Let's draw wall.");
                ActivityDrawNMove.getTutorialView(activity).setShowcase(ActivityDrawNMove.getDrawViewTarget(activity), true);
            }
        }

        else
        {
            activity.wallMode = false;
            ViewMain.counter = 0;
            // The showcase is moved only when the tutorial view exists, is on screen, and the wall
            // hint step is no longer pending.
            if (ActivityDrawNMove.getTutorialView(activity) != null
                    && ActivityDrawNMove.getTutorialView(activity).isShowing()
                    && !ActivityDrawNMove.isWallHintPending(activity))
            {
                ActivityDrawNMove.getTutorialView(activity).setScaleMultiplier(0.5f);
                ActivityDrawNMove.getTutorialView(activity).setContentTitle("Automatic Path Drawing");
                ActivityDrawNMove.getTutorialView(activity).setContentText("Click where to make a start point.");
                ActivityDrawNMove.getTutorialView(activity).setShowcase(ActivityDrawNMove.getEmptyTarget1(activity), true);

            }

        }
    }
}
