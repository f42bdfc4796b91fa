package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.view.View;

/**
 * A view laid over the activity's window: it darkens the window, cuts the showcase circle at its
 * target and draws the title and text beside the circle. It takes no touches, so the views under
 * it stay usable.
 */
public class TutorialOverlay extends View implements ShowCallback, HideCallback {

	/**
	 * Used for both the fade-in and the fade-out.
	 */
	private static final long FADE_MILLIS = 400;

	private final CircleShowcaseDrawer drawer;
	private final ShowcaseAnimator animator = new AnimatedShowcaseAnimator();
	private final ShowcaseBoundsTracker boundsTracker = new ShowcaseBoundsTracker();
	private final ShowcaseShotTracker shotTracker;
	private final ShowcaseEventListener listener = ShowcaseEventListener.NO_OP_LISTENER;
	private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final int padding;
	private Bitmap buffer;
	private int showcaseX;
	private int showcaseY;
	private float scaleMultiplier = 1f;
	private String title = "";
	private String text = "";
	/**
	 * Set when a show or hide starts, not when its fade ends. onHidden reads it to tell whether a
	 * show came in during the fade-out.
	 */
	private boolean showing;

	public TutorialOverlay(Context context, boolean newStyle) {
		super(context);
		drawer = new CircleShowcaseDrawer(getResources());
		shotTracker = new ShowcaseShotTracker(context);
		padding = getResources().getDimensionPixelSize(DimenRes.text_padding);
		TextAppearanceSpan titleStyle = new TextAppearanceSpan(context, newStyle
				? ShowcaseStyleRes.TextAppearance_ShowcaseView_Title : ShowcaseStyleRes.TextAppearance_ShowcaseView_Title_Light);
		titleStyle.updateMeasureState(titlePaint);
		new TextAppearanceSpan(context, newStyle
				? ShowcaseStyleRes.TextAppearance_ShowcaseView_Detail : ShowcaseStyleRes.TextAppearance_ShowcaseView_Detail_Light)
				.updateMeasureState(textPaint);
		// Both paints are recoloured with this on every draw, so the title style's default colour
		// also replaces the detail style's colour.
		drawer.setTextColor(titleStyle.getTextColor().getDefaultColor());
		// Stays hidden until show() is called.
		setVisibility(GONE);
	}

	public void setContentTitle(String title) {
		this.title = title;
		invalidate();
	}

	public void setContentText(String text) {
		this.text = text;
		invalidate();
	}

	public void setScaleMultiplier(float scaleMultiplier) {
		this.scaleMultiplier = scaleMultiplier;
		invalidate();
	}

	/**
	 * Clears the title and text of an earlier step.
	 */
	public void prepare() {
		title = "";
		text = "";
		invalidate();
	}

	public int getShowcaseX() {
		return showcaseX;
	}

	public int getShowcaseY() {
		return showcaseY;
	}

	public void setShowcaseX(int x) {
		showcaseX = x;
		invalidate();
	}

	public void setShowcaseY(int y) {
		showcaseY = y;
		invalidate();
	}

	/**
	 * Moves the showcase to the target, sliding it there when animate is true.
	 */
	public void setShowcase(TutorialTarget target, boolean animate) {
		Point point = target.getPoint();
		if (animate) {
			animator.moveShowcase(this, point);
		} else {
			setShowcaseX(point.x);
			setShowcaseY(point.y);
		}
	}

	/**
	 * Hides the overlay with a fade-out.
	 */
	public void hide() {
		// Cleared first, so isShowing() turns false at once and onHidden can tell whether a later
		// show() came in.
		showing = false;
		animator.fadeOut(this, FADE_MILLIS, this);
	}

	/**
	 * Shows the overlay with a fade-in; does nothing while it is showing.
	 */
	public void show() {
		if (showing) {
			return;
		}
		// Set before the fade starts, so a second show() during the fade-in returns early.
		showing = true;
		setVisibility(VISIBLE);
		animator.fadeIn(this, FADE_MILLIS, this);
	}

	/**
	 * Whether the overlay is showing (false from the start of a fade-out).
	 */
	public boolean isShowing() {
		return showing;
	}

	@Override
	public void onShown() {
		listener.onShowcaseDisplayed(this);
	}

	@Override
	public void onHidden() {
		// A show during the fade-out keeps the overlay.
		if (!showing) {
			setVisibility(GONE);
			// Marked only once the overlay is actually gone, not when a show during the fade-out
			// kept it.
			shotTracker.markShot();
			listener.onShowcaseHidden(this);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Makes a new bitmap the size of the view on every size change; onDraw draws the showcase
		// into it.
		buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The showcase is redrawn into the buffer on every draw, so the setters need only
		// invalidate().
		drawer.prepareBitmap(buffer);
		drawer.drawShowcase(buffer, showcaseX, showcaseY, scaleMultiplier);
		drawer.drawToCanvas(canvas, buffer);

		titlePaint.setColor(drawer.textColor);
		textPaint.setColor(drawer.textColor);
		// Text wraps to the width left after padding on both sides, which matches the translate by
		// padding below.
		int width = getWidth() - 2 * padding;
		StaticLayout titleLayout = StaticLayout.Builder.obtain(title, 0, title.length(), titlePaint, width).build();
		StaticLayout textLayout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).build();
		int height = titleLayout.getHeight() + textLayout.getHeight();
		// Above the circle when it is in the lower half, else below it; kept on the screen.
		boundsTracker.updateBounds(showcaseX, showcaseY, drawer);
		Rect bounds = boundsTracker.getBounds();
		int top = showcaseY > getHeight() / 2 ? bounds.top - padding - height : bounds.bottom + padding;
		// Clamped so the text block stays inside the view. With a height of 1000, padding 20 and
		// text 100 high, top ends between 20 and 880.
		top = Math.max(padding, Math.min(top, getHeight() - padding - height));
		canvas.save();
		canvas.translate(padding, top);
		titleLayout.draw(canvas);
		// The detail text starts right below the title.
		canvas.translate(0, titleLayout.getHeight());
		textLayout.draw(canvas);
		canvas.restore();
	}

}
