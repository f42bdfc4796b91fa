/*
 * Base for overlay shapes. Each gets a 2-pixel stroke paint, green unless a colour is given, and
 * draws itself using x and y scale factors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public abstract class Shape {

    protected Paint strokePaint = null;

    protected Shape() {
        this(Color.GREEN);
    }

    protected Shape(int color) {
        this.strokePaint = new Paint();
        this.strokePaint.setColor(color);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f);
    }

    public abstract void draw(Canvas canvas, float ax, float ay);

}
