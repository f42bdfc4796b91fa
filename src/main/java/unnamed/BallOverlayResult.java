/*
 * Scales the stored frame coordinates by the view's x and y factors; the radius uses only the x
 * factor, so the circle stays round.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * A circle around the detected ball.
 */
public class BallOverlayResult extends Shape {

    private int x, y, radius;

    public BallOverlayResult(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, float ax, float ay) {
        canvas.drawCircle(ax * x, ay * y, ax * radius, this.strokePaint);
    }

}
