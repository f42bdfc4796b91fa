/*
 * Shows a static page with a white background, a 20-pixel top edge strip and back and save
 * buttons, and reports taps on the buttons to a SaveBackListener. Layout is computed once in the
 * constructor from the display size. Touches are matched against hit rectangles when a finger
 * lifts. Every gesture callback either returns false or does nothing.
 */
package com.selrera.tyche.avatar.createpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import unnamed.DrawableIds2;
import unnamed.SaveBackListener;

@SuppressLint("DrawAllocation")
public class ViewSetTtsBg extends View implements GestureDetector.OnGestureListener {
	private Context context = null;
	private SaveBackListener listener = null;
	private GestureDetector gestureDetector = null;

	private Drawable topEdgeDrawable = null;
	private Drawable backButton = null;
	private Drawable saveButton = null;
	private Drawable background = null;

	private Rect backRect;
	private Rect saveRect;

	public ViewSetTtsBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		gestureDetector = new GestureDetector(context, this);
		initLayout();
	}

	public void setListener(SaveBackListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// 배경 그림
		background.draw(canvas);

		topEdgeDrawable.draw(canvas);
		backButton.draw(canvas);
		saveButton.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector.onTouchEvent(event))
			return true;

		// A tap counts on ACTION_UP inside a hit rectangle, with back checked first; the hit
		// rectangles reach the view's top edge and outer sides, beyond the drawn buttons.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int touchX = (int) event.getX();
			int touchY = (int) event.getY();

			if (backRect.contains(touchX, touchY))
				notifyBack();
			else if (saveRect.contains(touchX, touchY))
				notifySave();
		}

		// Every touch event triggers a redraw and is claimed, so the rest of the gesture keeps
		// arriving.
		invalidate();
		return true;
	}


	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	private void initLayout() {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		int width = display.getWidth();
		// Sizes come from the display, not the view: e.g. a 720x1280 display gives height 1110 and
		// buttons 288 by 74, with back drawn at (20,20,288,74) and save at (432,20,700,74).
		int height = display.getHeight() - 170;

		int buttonWidth = (int) (width * 0.4);
		int buttonHeight = height / 15;

		topEdgeDrawable = context.getResources().getDrawable(DrawableIds2.make_character_edge_top);
		// The edge strip fills the 20 pixels above the top of the drawn buttons.
		topEdgeDrawable.setBounds(0, 0, width, 20);
		backButton = context.getResources().getDrawable(DrawableIds2.make_character_back_btn);
		backButton.setBounds(20, 20, buttonWidth, buttonHeight);
		saveButton = context.getResources().getDrawable(DrawableIds2.make_character_save_btn);
		saveButton.setBounds(width - buttonWidth, 20, width - buttonWidth + buttonWidth - 20, buttonHeight);
		background = context.getResources().getDrawable(android.R.color.white);
		background.setBounds(0, 0, width, height);

		backRect = new Rect(0, 0, 0 + buttonWidth, buttonHeight);
		saveRect = new Rect(width - buttonWidth, 0, width - buttonWidth + buttonWidth, buttonHeight);
	}

	/**
	 * Both notify methods do nothing when no listener is set.
	 */
	private void notifySave() {
		if (listener != null) {
			listener.onSave();
		}
	}

	private void notifyBack() {
		if (listener != null) {
			listener.onBack();
		}
	}
}
