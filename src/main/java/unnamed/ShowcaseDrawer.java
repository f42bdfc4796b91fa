package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Provides methods for drawing a showcase
 */
interface ShowcaseDrawer {

    /**
     * Set the colour to draw the showcase in
     */
    void setColor(int color);

    /**
     * Set the color to draw any text in
     */
    void setTextColor(int color);

    /**
     * Prepare the bitmap buffer before drawing
     */
    void prepareBitmap(Bitmap bitmapBuffer);

    /**
     * Draw the showcase itself into the buffer
     */
    void drawShowcase(Bitmap bitmapBuffer, float x, float y, float scaleMultiplier);

    /**
     * Draw the bitmap buffer onto canvas
     */
    void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer);

    /**
     * Used by ShowcaseBoundsTracker to center its bounds on the showcase.
     */
    int getWidth();

    int getHeight();

    /**
     * Unscaled by the drawShowcase multiplier.
     */
    float getInnerRadius();

}
