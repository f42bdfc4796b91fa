/*
 * Keeps a rectangle the size of the showcase drawer, centred on a point, and reports whether it
 * moved.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;

class ShowcaseBoundsTracker {

    private final Rect bounds = new Rect();

    public boolean updateBounds(float cx, float cy, ShowcaseDrawer showcaseDrawer) {
        int x = (int) cx;
        int y = (int) cy;
        final int width = showcaseDrawer.getWidth();
        final int height = showcaseDrawer.getHeight();
        boolean hasChanged = false;

        // Coordinates are truncated and half sizes use integer division: a centre of 200.7 with a
        // width of 101 gives an x of 200, a left of 150 and a right of 250. Only a change in left
        // or top counts as a move.
        if (this.bounds.left != x - width / 2 || this.bounds.top != y - height / 2) {
            Log.d("ShowcaseView", "Recalculated");
            hasChanged = true;
            this.bounds.left = x - (width / 2);
            this.bounds.top = y - (height / 2);
            this.bounds.right = x + (width / 2);
            this.bounds.bottom = y + (height / 2);
        }
        return hasChanged;
    }

    public Rect getBounds() {
        return this.bounds;
    }

}
