/*
 * Custom view that draws a horizontally scrolling strip of eight tab icons and lets the user drag,
 * fling or tap them. Gesture callbacks feed a TouchScroll, which owns the offset; a handler
 * reposts ScrollRunnable to animate flings and snaps, and TouchScroll reports index changes
 * through TabChangeRelay to the selection listener. onSizeChanged has to run before drawing, since
 * it scales the icons and sets the tab width that defines the scroll range. Drawing records each
 * visible icon's bounds, which tap detection on touch-up then reads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 하단 탭 스크롤 뷰.
 */

@SuppressLint({ "DrawAllocation", "ViewConstructor" })
public class TabScrollView extends View implements GestureDetector.OnGestureListener {
	protected int tabWidth;
	protected int tabAreaHeight;
	protected int offsetX;
	protected int offsetY;
	private Bitmap tabBitmaps[] = null;
	// Decoded originals, so each size change scales from full-size images instead of rescaling an
	// already scaled copy.
	private Bitmap tabSources[] = null;
	// Last drawn screen rectangle of each tab, used for hit tests; stays null until that tab has
	// been drawn while touch is enabled.
	private Rect tabBounds[] = null;
	// Cleared while a finger is down so onDraw keeps the bounds from the press, and press and
	// release are compared against the same rectangles.
	private boolean touchEnabled = true;
	// Tab under the finger at ACTION_DOWN, or -1 when the press missed every tab.
	private int pressedIndex = -1;
	// Must match the eight bitmaps loaded in the constructor.
	int tabCount = 8;
	private TabIndexListener touchTracker = new TabChangeRelay(this);

	TabSelectionListener selectionListener = null;
	protected Handler handler = new Handler();
	protected TouchScroll touchScroll = new TouchScroll(touchTracker);
	protected Runnable scrollRunnable = new ScrollRunnable(this);

	private GestureDetector gestureDetector;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;

		// Raw events are handled here when the detector reports them unconsumed; the listener
		// methods below all return false.
		if (!gestureDetector.onTouchEvent(event)) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchEnabled = false;
				pressedIndex = indexAt((int) event.getX(), (int) event.getY());

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				touchEnabled = true;

				int currentIndex = indexAt((int) event.getX(), (int) event.getY());
				// A tap counts only if press and release land on the same tab: down and up on tab
				// 2 scroll to index 2, while a drag ending on another tab does not.
				if (currentIndex == pressedIndex && currentIndex != -1) {
					touchScroll.moveToIndex(currentIndex);
				}

				// touchUp snaps to the nearest tab when no fling is pending, and the runnable is
				// started only if a fling or snap animation is now running.
				touchScroll.touchUp();
				if (touchScroll.isScrollable()) {
					handler.post(scrollRunnable);
				}
			}

			result = super.onTouchEvent(event);
		}
		return result;

	}

	private int indexAt(int x, int y) {
		for (int i = 0; i < tabBounds.length; i++) {
			if (tabBounds[i] != null && tabBounds[i].contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	public TabScrollView(Context context, TabSelectionListener selectionListener) {
		super(context);
		this.selectionListener = selectionListener;

		this.setClickable(true);
		this.setFocusable(true);

		gestureDetector = new GestureDetector(context, this);

		this.tabBitmaps = new Bitmap[tabCount];
		tabBitmaps[0] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_face);
		tabBitmaps[1] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_hair);
		tabBitmaps[2] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_eyebrow);
		tabBitmaps[3] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_eye);
		tabBitmaps[4] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_mouth);
		tabBitmaps[5] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_glasses);
		tabBitmaps[6] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_mustache);
		tabBitmaps[7] = BitmapFactory.decodeResource(context.getResources(), DrawableIds2.make_character_tab_tts);
		// Copies the array only, so both arrays share the decoded bitmaps until onSizeChanged
		// replaces the entries of tabBitmaps.
		tabSources = tabBitmaps.clone();
		tabBounds = new Rect[tabCount];
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// A new press stops any running fling or snap animation before the scroller records the
		// touch.
		handler.removeCallbacks(scrollRunnable);
		touchScroll.touchDown();
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The scroller drops slow flings and flings during an animation, so only fast flings start
		// inertial scrolling.
		touchScroll.fling(velocityX, velocityY);
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Dragging left gives a positive distanceX, which raises the offset and moves toward
		// higher tabs.
		touchScroll.scroll(distanceX, distanceY);
		invalidate();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	public int getCurrentIndex() {
		return touchScroll.getCurrentIndex();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Icons are rescaled from the decoded originals to squares with a side of height minus 60,
		// at least 1. For example, h = 160 gives 100-pixel icons.
		int logicalDimension = Math.max(1, h - 60);
		tabBitmaps[0] = Bitmap.createScaledBitmap(tabSources[0], logicalDimension, logicalDimension, true);
		tabBitmaps[1] = Bitmap.createScaledBitmap(tabSources[1], logicalDimension, logicalDimension, true);
		tabBitmaps[2] = Bitmap.createScaledBitmap(tabSources[2], logicalDimension, logicalDimension, true);
		tabBitmaps[3] = Bitmap.createScaledBitmap(tabSources[3], logicalDimension, logicalDimension, true);
		tabBitmaps[4] = Bitmap.createScaledBitmap(tabSources[4], logicalDimension, logicalDimension, true);
		tabBitmaps[5] = Bitmap.createScaledBitmap(tabSources[5], logicalDimension, logicalDimension, true);
		tabBitmaps[6] = Bitmap.createScaledBitmap(tabSources[6], logicalDimension, logicalDimension, true);
		tabBitmaps[7] = Bitmap.createScaledBitmap(tabSources[7], logicalDimension, logicalDimension, true);

		// Four tabs share the width, so with w = 400 each tab slot is 100 pixels.
		tabWidth = w / 4;
		tabAreaHeight = (int) (h * 0.925f);
		// Centre position for the current tab's icon; w = 400 and a 100-pixel icon give offsetX
		// 150.
		offsetX = (int) ((w - logicalDimension) * 0.5f);
		offsetY = (int) ((h - logicalDimension) * 0.5f);

		// The range covers the seven gaps between eight tabs: with tabWidth 100, offsets run from
		// 0 to 700.
		touchScroll.setRange(tabWidth * (tabBitmaps.length - 1), tabWidth, false);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		if (!gainFocus) {
			// Losing focus stops the animation loop; regaining focus does not restart it.
			handler.removeCallbacks(scrollRunnable);
		}
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int count = tabBitmaps.length;
		int currentIndex = touchScroll.getCurrentIndex();
		int offset = touchScroll.getCurrentLabelOffset();

		// Draws the current tab and up to three on either side, shifted left by the offset inside
		// the current slot; at index 2 with offset 30, tab 3 is drawn at offsetX + tabWidth - 30.
		for (int i = -3; i <= 3; i++) {
			int index = currentIndex + i;
			if (index >= 0 && index < count) {
				int x = offsetX + tabWidth * i - offset;
				int y = offsetY;
				canvas.drawBitmap(tabBitmaps[index], x, y, null);
				if (touchEnabled) {
					tabBounds[index] = new Rect(x, y, x + tabBitmaps[index].getWidth(), y + tabBitmaps[index].getHeight());
				}
			}
		}
	}
}
