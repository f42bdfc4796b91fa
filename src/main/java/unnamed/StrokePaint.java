/*
 * Wraps a Paint preset for outlines: green, stroke style, width 2 and text size 30. Only the color
 * can be changed afterwards.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public class StrokePaint
{
    private Paint paint = new Paint();
    
    public StrokePaint()
    {
        paint.setColor(Color.GREEN);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setTextSize(30.0f);
    }
    
    public void setColor(int color)
    {
        paint.setColor(color);
    }
}
