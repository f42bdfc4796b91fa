package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
* A class for handling rotation of the steering handle.
* Rotate it to the given angle in half of the duration.
*/
class RotateAnimationTask implements Runnable{
	
	final DelayedRotateTask parent;
	private final long duration;
	private final float angle;
	
	RotateAnimationTask(DelayedRotateTask daPar, float angle, long duration){
		
		parent = daPar;
		this.angle = angle;
		this.duration = duration;
		
	}

	@Override
	public void run() {
		RotateAnimation forAni = new RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		forAni.setDuration(duration/2);
		forAni.setFillAfter(true);
		forAni.setInterpolator(new AccelerateDecelerateInterpolator());
		parent.activity.handleView.startAnimation(forAni);
		
		// Set after startAnimation so that it is in place before the animation ends. The listener
		// then starts the return rotation.
		forAni.setAnimationListener(new RotateBackListener(this, angle, duration));
	}
	
}
