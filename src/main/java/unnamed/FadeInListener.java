/*
 * Listener attached to the fade-in that acts on the end event alone, forwarding it to the
 * ShowCallback given at construction. Android's Animator also fires onAnimationEnd after a cancel,
 * so a cancelled fade-in still reports onShown.
 */
package unnamed;

import android.animation.Animator;

/**
 * Calls onShown when the fade-in ends.
 */
class FadeInListener implements Animator.AnimatorListener {

    private final AnimatedShowcaseAnimator owner;
    private final ShowCallback endCallback;

    FadeInListener(AnimatedShowcaseAnimator animator, ShowCallback endCallback) {
        this.owner = animator;
        this.endCallback = endCallback;
    }

    @Override
    public void onAnimationStart(Animator arg0) {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        endCallback.onShown();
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
