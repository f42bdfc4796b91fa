/*
 * Keeps a reference to the activity and passes it to ActivityDrawNMove.initTutorial when its view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class TutorialClickListener implements View.OnClickListener
{
    final ActivityDrawNMove activity;

    public TutorialClickListener(ActivityDrawNMove value)
    {
        activity = value;
    }

    @Override
    public void onClick(View v)
    {
        // Starts the tutorial.
        ActivityDrawNMove.initTutorial(activity);
    }
}
