/*
 * Drives the showcase overlay's animations with property animators. It fades a view's alpha in or
 * out and slides the showcase centre to a new point. Fades report completion through
 * FadeInListener or FadeOutListener, which receive this animator and the caller's callback; the
 * move reports nothing.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class AnimatedShowcaseAnimator implements ShowcaseAnimator {

    private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public AnimatedShowcaseAnimator() {
        //do nothing
    }

    @Override
    public void fadeIn(View view, long duration, ShowCallback endCallback) {
        final String alphaProperty = "alpha";
        // Both start and end values are given, so a fade-in always begins fully transparent,
        // whatever the view's current alpha.
        final float[] alphaPropertyValueFrom = {0.0f, 1.0f};
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, alphaProperty, alphaPropertyValueFrom);

        alphaAnimator.setDuration(duration).addListener(new FadeInListener(this, endCallback));
        alphaAnimator.start();
    }//fadeIn

    @Override
    public void fadeOut(View view, long duration, HideCallback endCallback) {
        final String alphaProperty = "alpha";
        // With a single value the animator reads the view's current alpha as the start, so a
        // half-faded view fades from 0.5 down to 0.
        final float[] alphaPropertyValueTo = {0.0f};
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, alphaProperty, alphaPropertyValueTo);

        alphaAnimator.setDuration(duration).addListener(new FadeOutListener(this, endCallback));
        alphaAnimator.start();
    }//fadeOut

    @Override
    public void moveShowcase(TutorialOverlay showcaseView, Point to) {
        // ObjectAnimator finds setShowcaseX(int) and setShowcaseY(int) on TutorialOverlay by these
        // names, so renaming them breaks the animation.
        final ObjectAnimator showcaseXAnimator = ObjectAnimator.ofInt(showcaseView, "showcaseX", to.x);
        final ObjectAnimator showcaseYAnimator = ObjectAnimator.ofInt(showcaseView, "showcaseY", to.y);
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(showcaseXAnimator, showcaseYAnimator);
        // No duration is set, so both axis animators run for the default animator duration and
        // share this interpolator, finishing together.
        animatorSet.setInterpolator(interpolator);
        animatorSet.start();
    }

}
