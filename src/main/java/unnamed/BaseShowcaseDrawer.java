package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Darkens the whole buffer; the paint multiplies into it, so what a subclass draws with alpha 0
 * cuts a clear hole and partial alpha lightens the darkening.
 */
abstract class BaseShowcaseDrawer implements ShowcaseDrawer {

    /**
     * Black with alpha 0xB3 (179 of 255), about 70% opaque.
     */
    private static final int DIM_COLOR = 0xB3000000;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int textColor;
    /**
     * Default paint: the buffer is composited normally, so its alpha decides how much of the
     * screen shows through.
     */
    private final Paint bufferPaint = new Paint();

    BaseShowcaseDrawer(Resources resources) {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
    }

    @Override
    public void prepareBitmap(Bitmap bitmapBuffer) {
        // Every pixel is overwritten, so holes from the previous frame are gone.
        bitmapBuffer.eraseColor(DIM_COLOR);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
        canvas.drawBitmap(bitmapBuffer, 0, 0, bufferPaint);
    }

}
