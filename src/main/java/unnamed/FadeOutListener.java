/*
 * Forwards the end of a fade-out animation to the caller's HideCallback; start, cancel and repeat
 * events are ignored.
 */
package unnamed;

import android.animation.Animator;

class FadeOutListener implements Animator.AnimatorListener {

    private final AnimatedShowcaseAnimator owner;
    private final HideCallback endCallback;

    FadeOutListener(AnimatedShowcaseAnimator animator, HideCallback endCallback) {
        this.owner = animator;
        this.endCallback = endCallback;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        // Android also calls onAnimationEnd after a running animation is cancelled, so onHidden
        // fires in that case too.
        endCallback.onHidden();
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
        //do nothing
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
        //do nothing
    }

}
