/*
 * Turns a drawn polyline into timed drive steps. buildPlan measures each segment's length and
 * whole-degree bearing, then per segment emits FORWARD alone when the bearing equals the previous
 * one, or a LEFT or RIGHT turn by the smaller angle followed by FORWARD. Durations come from a
 * WheelMotionModel built with a fixed 175 rpm; valueRpm is only logged. getSteps returns the list
 * from the last buildPlan call, empty when it returned false.
 */
package unnamed;

import android.graphics.Point;

import java.util.ArrayList;

////////////////////////////////////////////////////////////////
// Compute Optimal Rotation Angle for discrete line segments
////////////////////////////////////////////////////////////////
public class RoutePlanner {
 
	private WheelMotionModel motionModel = null;
	private ArrayList<PlanStep> steps = null;
	 
	/**
	 * Returns false when the path has fewer than two points or a bearing is 360; otherwise steps
	 * holds a turn-then-forward or forward-only step per segment.
	 */
	public boolean buildPlan(ArrayList<Point> path, byte measureType, float wheelRadius, float trackWidth, int valueRpm, double distanceTimeRatio) {
		motionModel = new WheelMotionModel(measureType, wheelRadius, trackWidth, 175);
		steps = new ArrayList<PlanStep>();

		ArrayList<Double> length = new ArrayList<Double>();
		ArrayList<Integer> degree = new ArrayList<Integer>();

		// Runs path.size()-1 times; with fewer than two points nothing is added and the call fails
		// below.
		for (int i = 0; i < path.size() - 1; i++) {
			// measure length
			double segmentLength = Math.sqrt( Math.pow(path.get(i + 1).x - path.get(i).x, 2) 
					+ Math.pow(path.get(i + 1).y - path.get(i).y, 2));

			// measure degree
			int segmentDegree = this.bearing(path.get(i).x, path.get(i).y, 
					path.get(i+1).x, path.get(i+1).y);

			length.add(segmentLength);
			degree.add(segmentDegree);     
		}
		
		// failed
		if (degree.isEmpty()) {
			return false;
		}
		for ( int i = 0; i < degree.size(); i++) {
			if( degree.get(i) == 360) {
				return false;	
			}
		}

		// present angle
		int currentDegree = degree.get(0);
		double rotationDegree = 0;

		log("______________________________________START ");
		log("path length :: " + path.size());
		log("valueRpm    :: " + valueRpm);

		// build drive plan
		for ( int i = 0; i < degree.size(); i++) {
			if ( currentDegree == degree.get(i)) {
				PlanStep step = new PlanStep();
				step.direction = MoveDirection.FORWARD;
				step.velocity = motionModel.getRpm();
				// Length times distanceTimeRatio over the model's linear speed, in ms.
				step.time = motionModel.getTimeForDistance((length.get(i) * distanceTimeRatio));
				steps.add(step);

				log("Put Forward Plan : current size - " + steps.size() );
			}
			else {

				PlanStep step = new PlanStep();
				// Positive difference under 180 turns RIGHT by it, otherwise LEFT by 360 minus it.
				// Example: 10 to 200 is +190, so LEFT 170.
				if ( ( degree.get(i) - currentDegree) > 0) {
					if ( ( degree.get(i) - currentDegree) < 180) {
						// right
						rotationDegree = ( degree.get(i) - currentDegree);        
						
						step.direction = MoveDirection.RIGHT;
						step.time = motionModel.getTimeForAngle(rotationDegree);
						log("_____rotationDegree right  i :: " + String.format("%3d", i) + " CurDegree " + String.format("%4d", currentDegree) + " NextDegree " + String.format("%3d", degree.get(i)) + " , RIGHT " + rotationDegree);
						
					} else {
						//left  
						rotationDegree = 360 - (degree.get(i) - currentDegree);      

						step.direction = MoveDirection.LEFT;
						step.time = motionModel.getTimeForAngle(rotationDegree);

						log("_____rotationDegree left   i :: " + String.format("%3d", i) + " CurDegree " + String.format("%4d", currentDegree) + " NextDegree " + String.format("%3d", degree.get(i)) + " , LEFT " + rotationDegree);  

					}
				}else {
					// Negative difference: magnitude under 180 turns LEFT, otherwise RIGHT by 360
					// minus it. Example: 350 to 10 is -340, so RIGHT 20.
					rotationDegree = ( degree.get(i) - currentDegree) * -1;
					
					if ( rotationDegree < 180 ) {
						// left
						step.direction = MoveDirection.LEFT;
						step.time = motionModel.getTimeForAngle(rotationDegree);
						
						log("_____rotationDegree left   i :: " + String.format("%3d", i) + " CurDegree " + String.format("%4d", currentDegree) + " NextDegree " + String.format("%3d", degree.get(i)) + " , LEFT " + rotationDegree);  

					}
					else {
						// right
						rotationDegree = 360 - rotationDegree;

						step.direction = MoveDirection.RIGHT;
						step.time = motionModel.getTimeForAngle(rotationDegree);
						
						log("_____rotationDegree right  i :: " + String.format("%3d", i) + " CurDegree " + String.format("%4d", currentDegree) + " NextDegree " + String.format("%3d", degree.get(i)) + " , RIGHT " + rotationDegree);
					}  
				}

				step.velocity = motionModel.getRpm();
				steps.add(step);

				log("Put Roration Plan : current size - " + steps.size() );

				// forward
				PlanStep planForward = new PlanStep();
				planForward.direction = MoveDirection.FORWARD;
				planForward.velocity = motionModel.getRpm();
				planForward.time = motionModel.getTimeForDistance((length.get(i) * distanceTimeRatio));
				steps.add(planForward);
				log("Put Forward Plan : current size - " + steps.size() ); 
			}

			// Each segment is compared with the previous segment's bearing.
			currentDegree = degree.get(i);
		}	

		for ( int i = 0; i < degree.size(); i++) {
			log("_____ " + String.format("%3d", i) + " (" +String.format("%3d", path.get(i).x) + "," + String.format("%3d", path.get(i).y) + ")  to "
					+ String.format("%3d", i + 1) + " (" +String.format("%3d", path.get(i + 1).x) + "," + String.format("%3d", path.get(i + 1).y)+ ") " + " :: " + " degree " + degree.get(i) + " distance " + length.get(i));
		}

		// print mDrivePlan
		log("______________mDrivePlan");
		for ( int i = 0; i < steps.size(); i++) {
			log("i :: " + String.format("%3d", i) + " type -> " + String.format("%7s", steps.get(i).direction) + " , velocity -> " + steps.get(i).velocity + " , time -> " + steps.get(i).time);
		}
		
		return true;
	}
	
	public ArrayList<PlanStep> getSteps() {
		return steps;
	}

	private void log(String message) {
		System.out.println("ActivityMain :: " + message);
	}
	
	// bearing
	private int bearing(int x1, int y1, int x2, int y2) {
		// atan2 of the raw deltas truncated to whole degrees; negatives get 360 added. Example:
		// (0,0) to (0,-5) gives -90, then 270.
		int bearing = (int) (Math.atan2((y2 - y1), (x2 - x1)) * (180 / Math.PI));

		if (bearing < 0) bearing += 360;
		return bearing;
	}
	
}
