/*
 * Draws a stroked rectangle scaled by the canvas factors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public class RectShape extends Shape {

    private RectF bounds = null;

    public RectShape(RectF rect) {
        super();
        // The RectF reference is stored, so later changes to that object show on the next draw.
        this.bounds = rect;
    }

    public RectShape(RectF rect, int color) {
        super(color);
        this.bounds = rect;
    }

    @Override
    public void draw(Canvas canvas, float ax, float ay) {
        // Example: bounds of 10, 20, 30, 40 with an ax of 2 and an ay of 3 give 20, 60, 60, 120.
        final RectF destRect = new RectF(ax * bounds.left, ay * bounds.top,
                ax * bounds.right, ay * bounds.bottom);

        canvas.drawRect(destRect, strokePaint);
    }

}
