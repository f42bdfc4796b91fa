/*
 * Fades views in or out with end callbacks, and moves the showcase centre to a point.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

interface ShowcaseAnimator {

    public void fadeOut(View view, long duration, HideCallback endCallback);

    public void fadeIn(View view, long duration, ShowCallback endCallback);

    public void moveShowcase(TutorialOverlay showcaseView, Point to);

}
