/*
 * Receives FaceView's part-size array, indexed by FacePart ordinal, after each surface size
 * change.
 */
package unnamed;

import android.graphics.Point;

public interface PartSizesListener {
    void onPartSizesChanged(Point[] partSizes);
}
