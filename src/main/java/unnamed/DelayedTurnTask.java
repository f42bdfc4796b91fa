package unnamed;

import android.os.Handler;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for delaying the turn of the robot indicator.
* Make a delay of 1 second, then turn the indicator according to the command.
*/
public class DelayedTurnTask implements Runnable{
	
	final ActivityDrawNMove activity;
	private final long duration;
	private final String command;
	
	public DelayedTurnTask(ActivityDrawNMove a, String command, long duration){
		
		activity = a;
		this.command = command;
		this.duration = duration;
		
	}

	@Override
	public void run() {
		new Handler().postDelayed(new TurnAnimationTask(this,command,duration), 1000);
	}
	
}
