/*
 * Every 200 ms reads the move executor's angle, stores it through ActivityFreePath.setHeading, and
 * sends it truncated to int in arg1 of a new Message to the activity's handler. An interrupt,
 * including one during sleep, ends the loop.
 */
package unnamed;

import android.os.Message;

import com.selrera.drawnmove.activities.ActivityFreePath;

public class SensorPollThread extends Thread {
	final ActivityFreePath activity;
	
	public SensorPollThread(ActivityFreePath activity) {
		super();
		this.activity = activity;
	}
	
	public void run() {
		super.run();
		this.pollHeading();
	}
	
	public void pollHeading() {
		// The loop ends when the thread is interrupted, also while it sleeps.
		while( !this.interrupted() ) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}

			ActivityFreePath.setHeading(this.activity, ActivityFreePath.getMoveExecutor().getAngle());

			Message message = new Message();
			message.arg1 = (int) ActivityFreePath.getHeading(this.activity);			
			this.activity.handler.sendMessage(message); 
		}
	}
}
