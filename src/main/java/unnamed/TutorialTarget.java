package unnamed;

import android.graphics.Point;

/**
 * A point on the window that the tutorial overlay showcases.
 */
public interface TutorialTarget {

    /**
     * Far outside any screen, so nothing is showcased.
     */
    TutorialTarget NONE = new TutorialTarget() {
        @Override
        public Point getPoint() {
            // A far point rather than null, so callers need no null check.
            return new Point(1000000, 1000000);
        }
    };

    Point getPoint();

}
