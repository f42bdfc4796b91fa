/*
 * Draws a rectangle given by its centre and half-extents, scaled by the canvas factors, with a red
 * 30-pixel label at its top-left corner.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CenteredLabelShape extends Shape {

    private Paint textPaint = null;
    private int centerX, centerY, halfWidth, halfHeight;
    private String label;

    public CenteredLabelShape(int cx, int cy, int halfWidth, int halfHeight, String label) {
        this.centerX = cx;
        this.centerY = cy;
        this.halfWidth = halfWidth;
        this.halfHeight = halfHeight;
        this.label = label;

        this.textPaint = new Paint();
        this.textPaint.setColor(Color.RED);
        this.textPaint.setTextSize(30.0f);
    }

    @Override
    public void draw(Canvas canvas, float ax, float ay) {
        // Corners are computed before scaling: a centre of 100, a half-width of 20 and an ax of 2
        // give x from 160 to 240.
        final float centeredXStart = ax * (centerX - halfWidth);
        final float centeredYStart = ay * (centerY - halfHeight);
        final float centeredXEnd = ax * (centerX + halfWidth);
        final float centeredYEnd = ay * (centerY + halfHeight);

        canvas.drawRect(centeredXStart, centeredYStart, centeredXEnd, centeredYEnd, this.strokePaint);
        // drawText treats the y value as the text baseline, so the label sits just above the box's
        // top edge.
        canvas.drawText(this.label, centeredXStart, centeredYStart, this.textPaint);
    }

}
