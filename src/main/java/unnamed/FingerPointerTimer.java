package unnamed;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Waits out its duration, then plays the tutorial finger hint once.
 */
public class FingerPointerTimer extends CountDownTimer {
    final ActivityDrawNMove activity;

    public FingerPointerTimer(ActivityDrawNMove activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}
	
    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        ImageView imageF = (ImageView) activity.tutorialDialog.findViewById(R.id.point_finger); //Index finger drawable shown for tutorial.
        // Slides the finger 400 pixels right from its spot, with no vertical move.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0f,Animation.ABSOLUTE,400f,Animation.ABSOLUTE,0f,Animation.ABSOLUTE,0f);
        // One repeat means two passes of 1000 ms, about 2 seconds in all.
        translateAnimation.setRepeatCount(1); //The animation will be repeated once.
        translateAnimation.setDuration(1000); //Set how long this animation effect will last, in milliseconds.
        translateAnimation.setFillAfter(true);
        imageF.startAnimation(translateAnimation); //Animate the finger to the destination.
        // The listener is set after start, but onAnimationStart is still called on the next frame.
        translateAnimation.setAnimationListener(new FingerAnimationListener(this,imageF));
    }
}
