package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
* A class for handling rotation of the steering handle.
* When the animation of the handle ends,
* rotate back to the normal angle.
*/
class RotateBackListener implements Animation.AnimationListener{
	
	final RotateAnimationTask parent;
	private final long duration;
	private final float angle;
	
	RotateBackListener(RotateAnimationTask daPar, float angle, long duration){
		
		parent = daPar;
		this.angle = angle;
		this.duration = duration;
		
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		RotateAnimation back = new RotateAnimation(angle, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		back.setDuration(duration/2);
		back.setFillAfter(true);
		back.setInterpolator(new AccelerateDecelerateInterpolator());
		parent.parent.activity.handleView.startAnimation(back);
	}

}
