/*
 * Draws a rectangle given by its top-left corner and size, scaled by the canvas factors. A red
 * 30-pixel label has its baseline on the box's top edge, so it appears just above the box.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class LabeledRectShape extends Shape {

    private Paint textPaint;
    private int posX, posY, boxWidth, boxHeight;
    private String label;

    public LabeledRectShape(int x, int y, int width, int height, String label) {
        this.posX = x;
        this.posY = y;
        this.boxWidth = width;
        this.boxHeight = height;
        this.label = label;

        this.textPaint = new Paint();
        this.textPaint.setColor(Color.RED);
        this.textPaint.setTextSize(30.0f);
    }

    @Override
    public void draw(Canvas canvas, float ax, float ay) {
        // Example: an x of 160, a width of 80 and an ax of 1.5 give 240 to 360.
        float realXStart = ax * posX;
        float realYStart = ay * posY;
        float realXEnd = ax * (posX + boxWidth);
        float realYEnd = ay * (posY + boxHeight);

        canvas.drawRect(realXStart, realYStart, realXEnd, realYEnd, this.strokePaint);
        canvas.drawText(label, realXStart, realYStart, this.textPaint);
    }

}
