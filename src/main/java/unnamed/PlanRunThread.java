/*
 * Runs the steps the route planner currently holds through the activity's runMoves, on a separate
 * thread.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

public class PlanRunThread extends Thread {
    final ActivityDrawNMove activity;

    public PlanRunThread(ActivityDrawNMove activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.runMoves(ActivityDrawNMove.getRoutePlanner(activity).getSteps());
    }
}
