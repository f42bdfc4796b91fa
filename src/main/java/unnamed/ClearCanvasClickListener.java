/*
 * Clears the path, the point and brush lists, the counter and the flag bounds, then invalidates
 * the draw view so the empty canvas is redrawn.
 */
package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

public class ClearCanvasClickListener implements View.OnClickListener
{
    final ActivityDrawNMove activity;

    public ClearCanvasClickListener(ActivityDrawNMove value)
    {
        activity = value;
    }

    @Override
    public void onClick(View v)
    {
        ActivityDrawNMove.pathPoints = null;
        ViewMain.points.clear();
        ViewMain.brushPoints.clear();
        ViewMain.counter = 0;
        ActivityDrawNMove.drawView.flagBounds.setEmpty();
        ActivityDrawNMove.drawView.invalidate();
    }
}
