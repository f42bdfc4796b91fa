package unnamed;

import android.view.animation.Animation;

/**
 * Ends the finger hint once the finger has faded out: the tutorial popup is closed.
 */
class FingerFadeListener implements Animation.AnimationListener {
    final FingerAnimationListener parent;

    FingerFadeListener(FingerAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // tutorialDialog must be set by the time the fade ends, or this line throws.
        parent.timer.activity.tutorialDialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
