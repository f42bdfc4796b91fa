/*
 * Per-frame face tracking callbacks that receive the current track box.
 */
package unnamed;

import android.graphics.RectF;

public interface TrackListener {
    void onFaceTracked(RectF rect);
    void onFacePredicted(RectF rect);
    void onFaceLost();
}
