package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class StopButtonClickListener implements View.OnClickListener
{
    final ActivityDrawNMove activity;

    public StopButtonClickListener(ActivityDrawNMove value)
    {
        activity = value;
    }

    @Override
    public void onClick(View v)
    {
        // Despite the listener's name, this starts the tutorial.
        ActivityDrawNMove.initTutorial(activity);
    }
}
