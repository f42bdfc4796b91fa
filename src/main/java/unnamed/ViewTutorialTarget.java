package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

/**
 * Targets the centre of one of the activity's views, in window coordinates.
 */
public class ViewTutorialTarget implements TutorialTarget {

    private final View view;

    public ViewTutorialTarget(int viewId, Activity activity) {
        // Looked up only once, here, so the view must already be in the activity's layout.
        view = activity.findViewById(viewId);
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Uses window coordinates, matching an overlay added to the window's decor view.
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

}
