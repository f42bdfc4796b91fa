/*
 * Background thread that turns the drive through the headings in PathView.angles. runRotationPlan
 * computes each signed turn between consecutive angles and hands it to rotateBy, which sends a
 * drive command sized by the turn and, for turns over 10 degrees, waits in waitForRotation until
 * the heading read from the activity has changed by about that much, then stops. Afterwards it
 * zeroes the wheels, restores the start button on the UI thread, interrupts the activity's move
 * thread and clears the running and interrupted flags.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityFreePath;
import com.selrera.drawnmove.view.PathView;

public class RotationThread extends Thread {
	final ActivityFreePath activity;
	
	 RotationThread(ActivityFreePath activity) {
		 this.activity = activity;
	}

	public void run() {
		super.run();
		
		this.runRotationPlan();
	}

	public void runRotationPlan() {
		int currentDegree;
		int step = 0;
		int nextDegree;
		int rotationDegree = 0;
		int totalDegree = 0;

		// Fewer than two angles skip straight to the cleanup below.
		if(PathView.angles.size() > 1) {
			ActivityFreePath.setPathRunning(this.activity, true);

			currentDegree = PathView.angles.get(0);

			// Step 0 compares the first angle with itself, so the first call is rotateBy(0).
			for (step = 0;step < PathView.angles.size(); step++) {
				// angles
				nextDegree = PathView.angles.get(step); 


				// Wrapped into -179..180 to take the shorter way round. Example: 350 to 10 gives
				// -340, then 20.
				rotationDegree = nextDegree - currentDegree;	

				if ( rotationDegree < 0 ) {
					rotationDegree = rotationDegree + 360;	
				}	
				if ( rotationDegree > 180) {
					rotationDegree = (rotationDegree - 360); 	
				}

				totalDegree += rotationDegree;	
				if ( totalDegree > 360) {
					totalDegree -= 360; 	
				}

				this.rotateBy(rotationDegree);

				currentDegree = nextDegree;		
			}
		}
		
		// The trip is done, so make sure the channels are set to 0
		ActivityFreePath.getAccessoryManager().moveWheels(0,0);
		
		
		// interrupt the thread which reads the heading and change the button back to a start button
		this.activity.runOnUiThread(new ArrowResetTask(this));
		
		// If getMoveThread returns null, interrupt throws NullPointerException and the catch still
		// clears both flags.
		try {
			ActivityFreePath.getMoveThread(this.activity).interrupt();
			ActivityFreePath.setPathRunning(this.activity, false);
			ActivityFreePath.setInterrupted(this.activity, false);
		} catch (NullPointerException e) {
			ActivityFreePath.setPathRunning(this.activity, false);
			ActivityFreePath.setInterrupted(this.activity, false);
		}

	}


	/* 회전동작 구현 */	
	public void rotateBy(float degree) {
		try {
			// A positive angle becomes a negative turn value.
			int sign = degree > 0 ? (-1) : (1);
			// Turns over 80 degrees start from a stop held for 500 ms.
			if(Math.abs(degree) > 80) {
				ActivityFreePath.getMoveExecutor().driveTo(0, 0);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Larger turns get larger turn values; turns of 10 or less use 10 per degree and only
			// sleep, with no stop sent here.
			if(Math.abs(degree) > 90) {
				ActivityFreePath.getMoveExecutor().driveTo(400, sign * 800);  
			}else if(Math.abs(degree) > 80) {
				ActivityFreePath.getMoveExecutor().driveTo(500, sign * 800);
			}else if(Math.abs(degree) > 60) {
				ActivityFreePath.getMoveExecutor().driveTo(500, sign * 700);
			}else if(Math.abs(degree) > 40) {
				ActivityFreePath.getMoveExecutor().driveTo(500, sign * 600);
			}else if(Math.abs(degree) > 20) {
				ActivityFreePath.getMoveExecutor().driveTo(500, sign*300);
			}else if(Math.abs(degree) > 10) {
				ActivityFreePath.getMoveExecutor().driveTo(500, sign*200);
				Thread.sleep(500);
			}else if(Math.abs(degree) <= 10) {
				ActivityFreePath.getMoveExecutor().driveTo(500, sign*(degree*10));
				Thread.sleep(500);
			}


			if(Math.abs(degree) > 10) { 
				this.waitForRotation(degree);
				ActivityFreePath.getMoveExecutor().driveTo(0, 0);	
			}



		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	public void waitForRotation(float degree) {
		float prev = this.activity.getHeading();
		float rotationDegree = 0; // accumulate
		float turn = Math.abs(degree);

		int refreshRate = 100;
		float threshold = 10;
		// Turns under 80 degrees must come within 5 degrees, larger ones within 10. Example: a
		// 90-degree turn ends once the accumulated change reaches 80.
		if (turn < 80) {
			threshold = 5;
		}

		// Also exits on the activity's interrupted flag; an interrupted sleep is only logged and
		// the loop continues.
		while (turn - Math.abs(rotationDegree) > threshold && !ActivityFreePath.isInterrupted(this.activity)) { 
			try {
				Thread.sleep(refreshRate);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// getHeading holds the heading written by the poll thread, so delta is a heading change.
			float delta = this.activity.getHeading() - prev; 
			// Wrapped so crossing 0/360 counts as a small step: 355 to 5 gives -350, then 10.
			if ( delta < 0) {
				delta = delta + 360;	
			}

			if ( delta > 180) {
				delta = (delta - 360); 	
			}

			rotationDegree += (delta);
			if ( rotationDegree > 360) {
				rotationDegree -= 360; 	
			}
			prev = this.activity.getHeading();  
		}  
	}
}
