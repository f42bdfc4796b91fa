/*
 * Drives the robot back along its path. It reverses the shared path list, builds a plan over the
 * reversed points, stores them as the new path list, waits one second and then runs the planned
 * steps.
 */
package unnamed;

import android.graphics.Point;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

import java.util.ArrayList;

public class ReturnRunThread extends Thread {
    final ActivityDrawNMove activity;

    public ReturnRunThread(ActivityDrawNMove activity) {
		super();
		this.activity = activity;
	}

    @Override
    public void run() {						
        ArrayList<Point> points = new ArrayList<Point>();
        int pathSize = ActivityDrawNMove.pathList.size();
        // Index pathSize-(i+1) walks from the last point to the first; for points A, B, C the copy
        // is C, B, A, built from new Point objects.
        for(int i= 0;i<=ActivityDrawNMove.pathList.size()-1;i++){
            Point p = new Point(ActivityDrawNMove.pathList.get(pathSize-(i+1)).x,ActivityDrawNMove.pathList.get(pathSize-(i+1)).y);
            points.add(p);
        }

        ActivityDrawNMove.getRoutePlanner(activity).buildPlan(points,ActivityDrawNMove.getRobotType(activity),activity.robotFrontOffset, activity.robotSideOffset,ActivityDrawNMove.getMoveDistance(activity),ActivityDrawNMove.getUnitScale(activity));
        ActivityDrawNMove.pathList = points;
        try {
            Thread.sleep(1000);
        } catch (Exception e) {}
        activity.runMoves(ActivityDrawNMove.getRoutePlanner(activity).getSteps());
    }
}
