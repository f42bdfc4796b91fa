package unnamed;

import android.os.Handler;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for handling delayed rotation of the steering handle.
* Make a delay of 1 second, then rotate the handle and back.
*/
public class DelayedRotateTask implements Runnable{
	
	final ActivityDrawNMove activity;
	private final long duration;
	private final float angle;
	
	public DelayedRotateTask(ActivityDrawNMove a, float angle, long duration){
		
		activity = a;
		this.angle = angle;
		this.duration = duration;
		
	}

	@Override
	public void run() {
		new Handler().postDelayed(new RotateAnimationTask(this, angle, duration), 1000);
	}
	
}
