/*
 * Draws nothing; it is shown in place of a box when a marker or face is lost.
 */
package unnamed;

import android.graphics.Canvas;

public class NoopShape extends Shape {

    @Override
    public void draw(Canvas canvas, float ax, float ay) {
        // do nothing
    }

}
