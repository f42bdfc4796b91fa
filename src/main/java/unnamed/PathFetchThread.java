package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Runs the planned moves off the UI thread.
 */
public class PathFetchThread extends Thread {
    final ActivityDrawNMove activity;

    public PathFetchThread(ActivityDrawNMove activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The moves must be planned before this thread starts.
        activity.runMoves(ActivityDrawNMove.getPathRunner(activity).getSteps());
    }
}
