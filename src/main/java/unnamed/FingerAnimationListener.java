package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Fades the finger out after its slide and shows it again when the slide starts.
 */
class FingerAnimationListener implements Animation.AnimationListener {
    final FingerPointerTimer timer;
    private final ImageView imageF;

    FingerAnimationListener(FingerPointerTimer timer, ImageView imageF) {
        this.timer = timer;
        this.imageF = imageF;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f); //Create an alpha animation for the 'finger'.
        alphaAnimation.setDuration(500); //Set how long this animation effect will last, in milliseconds.
        // FillAfter keeps the finger invisible after the 500 ms fade.
        alphaAnimation.setFillAfter(true);
        imageF.startAnimation(alphaAnimation); //Show disappeared animation to the 'finger'.
        //Define a listener for this animation.
        alphaAnimation.setAnimationListener(new FingerFadeListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible here so it only appears once the slide begins.
        imageF.setVisibility(View.VISIBLE); //Show the finger.
    }
}
