package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class StartButtonClickListener implements View.OnClickListener
{
    final ActivityDrawNMove activity;

    public StartButtonClickListener(ActivityDrawNMove value)
    {
        activity = value;
    }

    @Override
    public void onClick(View v)
    {
        // Despite the listener's name, this reconnects the ADK accessory.
        ActivityDrawNMove.reconnectAdkOf(activity);
    }
}
