/*
 * Paints the showcase into an offscreen bitmap as two concentric circles: an outer circle at
 * partial opacity and an inner circle drawn with alpha 0. Both are sized from dimension resources
 * and scaled by the multiplier, and the reported width and height are the outer diameter.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

class CircleShowcaseDrawer extends BaseShowcaseDrawer {

    private final float outerRadius;
    private final float innerRadius;

    public CircleShowcaseDrawer(Resources resources) {
        super(resources);
        outerRadius = resources.getDimension(DimenRes.showcase_radius_outer);
        innerRadius = resources.getDimension(DimenRes.showcase_radius_inner);
    }

    @Override
    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
        final Canvas bufferCanvas = new Canvas(buffer);
        float newRadius;

        // A zero multiplier is replaced by 0.001 so the radii stay positive; an outer radius of
        // 100 becomes 0.1.
        if (scaleMultiplier == 0.0f) {
            newRadius = 0.001f;
        } else {
            newRadius = scaleMultiplier;
        }

        // 153 of 255 is 60 percent opacity.
        paint.setAlpha(153);
        bufferCanvas.drawCircle(x, y, outerRadius * newRadius, paint);

        paint.setAlpha(0);
        bufferCanvas.drawCircle(x, y, innerRadius * newRadius, paint);
    }

    @Override
    public int getWidth() {
        // Truncated to int, so an outer radius of 40.6 gives a width of 81.
        return (int) (2 * outerRadius);
    }

    @Override
    public int getHeight() {
        return (int) (2 * outerRadius);
    }

    @Override
    public float getInnerRadius() {
        return this.innerRadius;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
