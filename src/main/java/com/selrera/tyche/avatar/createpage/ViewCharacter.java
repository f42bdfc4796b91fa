/*
 * Shows a character editor: an avatar built from nine drawable layers, a frame outline around the
 * part group chosen in the linked TabScrollPickerView, and back and save buttons. setItemIndex
 * copies a stored preset's part indices into fields. onSizeChanged later builds the layer set from
 * those fields and renders the layers into an off-screen bitmap, which onDraw copies to the screen
 * on each draw. Horizontal flings hide or show the current tab's group and re-render that bitmap.
 * A tap released inside a button's hit rectangle reports back, or reports save with the part
 * indices read from the layers, to the AvatarPartListener. setScrollPickerView must be called
 * before the first draw or fling, since both read the picker's current index.
 */
package com.selrera.tyche.avatar.createpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;

import unnamed.AvatarPartListener;
import unnamed.AvatarStore;
import unnamed.CharacterLayerSet;
import unnamed.DrawableIds2;
import unnamed.FacePart;
import unnamed.FrameAnimator;
import unnamed.VoicePreset;

// 캐릭터 작성 화면 뷰
@SuppressLint("DrawAllocation")
public class ViewCharacter extends View implements GestureDetector.OnGestureListener {
	private Context context = null;
	private AvatarPartListener listener = null;
	private GestureDetector gestureDetector = null;
	private TabScrollPickerView scrollPickerView = null;
	/**
	 * Part indices taken from a preset and applied to the layers only in layoutCharacter; eyebrow,
	 * glasses and mustache hold the preset value plus one, which the matching getters subtract
	 * again.
	 */
	private int eyebrowIndex = 0;
	private int eyeIndex = 0;
	private int mouthIndex = 0;
	private int glassesIndex = 0;
	private int mustacheIndex = 0;
	private int hairIndex = 0;
	private int faceIndex = 0;
	private Drawable backButton = null;
	private Drawable saveButton = null;
	private Drawable background = null;
	/**
	 * Outline drawables, one per placed part, sharing that part's layer bounds except where noted
	 * below; onDraw shows only the ones for the selected tab.
	 */
	private Drawable leftEyebrowFrame = null;
	private Drawable rightEyebrowFrame = null;
	private Drawable leftEyeFrame = null;
	private Drawable rightEyeFrame = null;
	private Drawable mouthFrame = null;
	private Drawable glassesFrame = null;
	private Drawable mustacheFrame = null;
	private Drawable hairFrame = null;
	private Drawable faceFrame = null;
	private Rect backRect;
	private Rect saveRect;
	private CharacterLayerSet model;
	/**
	 * Off-screen render of the background and layers, rebuilt by redrawCache whenever layout or
	 * group visibility changes, so onDraw does not repaint every layer.
	 */
	private Bitmap cacheBitmap;
	private Canvas cacheCanvas;

	public ViewCharacter(Context context) {
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(context, this);
		initLayout();
	}

	public ViewCharacter(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gestureDetector = new GestureDetector(context, this);
		initLayout();
	}

	public ViewCharacter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		gestureDetector = new GestureDetector(context, this);
		initLayout();
	}

	public void setScrollPickerView(TabScrollPickerView scrollPickerView) {
		this.scrollPickerView = scrollPickerView;
	}

	public void setListener(AvatarPartListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads the presets from storage and copies one preset's part indices into the fields. Load
	 * errors are only printed, and the values reach the layers only at the next layoutCharacter,
	 * so call this before the view is sized.
	 */
	public void setItemIndex(int index) {
		AvatarStore as = new AvatarStore(context);
		try {
			as.load();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// An index equal to the preset count leaves every field as it was, zero by default.
		if(index == as.getCount()) return;
		VoicePreset vp = as.getPreset(index);
		faceIndex = vp.faceIndex;
		hairIndex = vp.hairIndex;
		// Shifted by one to match layer frame numbering; e.g. a preset eyebrowIndex of 0 becomes
		// frame 1, and getIndexEyebrow turns frame 1 back into 0.
		eyebrowIndex = vp.eyebrowIndex + 1;
		eyeIndex = vp.eyeIndex;
		mouthIndex = vp.mouthIndex;
		glassesIndex = vp.glassesIndex + 1;
		mustacheIndex = vp.mustacheIndex + 1;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// 배경 그림
		background.draw(canvas);
		// The cached bitmap already holds the background and layers, so a frame costs one bitmap
		// copy plus the outline and buttons.
		canvas.drawBitmap(cacheBitmap, 0, 0, null);
		// Tab positions map to part groups: 0 face, 1 hair, 2 eyebrows, 3 eyes, 4 mouth, 5
		// glasses, 6 mustache; any other index draws no outline.
		switch (scrollPickerView.getCurrentIndex()) {
		case 0:
			// 얼굴 frame
			faceFrame.draw(canvas);
			break;
		case 1:
			// 머리카락 frame
			hairFrame.draw(canvas);
			break;
		case 2:
			// 눈썹 frame
			leftEyebrowFrame.draw(canvas);
			rightEyebrowFrame.draw(canvas);
			break;
		case 3:
			// 눈 frame
			leftEyeFrame.draw(canvas);
			rightEyeFrame.draw(canvas);
			break;
		case 4:
			// 입 frame
			mouthFrame.draw(canvas);
			break;
		case 5:
			// 안경 frame
			glassesFrame.draw(canvas);
			break;
		case 6:
			// 콧수염 frame
			mustacheFrame.draw(canvas);
			break;
		default:
			break;
		}

		backButton.draw(canvas);
		saveButton.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Gesture callbacks see the event first, so flings reach onFling; otherwise ACTION_UP is
		// tested against the button hit rectangles, back first.
		if (gestureDetector.onTouchEvent(event))
			return true;

		if (event.getAction() == MotionEvent.ACTION_UP) {
			int touchX = (int) event.getX();
			int touchY = (int) event.getY();

			if (backRect.contains(touchX, touchY))
				notifyCancel();
			else if (saveRect.contains(touchX, touchY))
				notifySave();
		}

		// Redraws after every touch event even when nothing changed, and always claims the event
		// so the rest of the gesture keeps arriving.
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
		// The current tab index is passed as the group index, so tab numbering and the model's
		// group numbering must agree.
		int index = scrollPickerView.getCurrentIndex();

		// Velocity is in pixels per second: e.g. 250 (rightward) hides the group, -250 (leftward)
		// shows it, and anything from -100 to 100 changes nothing.
		if (velocityX > 100) {
			model.hideGroup(index); // 현재 그룹을 감춘다.
			// The cache must be rebuilt because onDraw paints only the cached bitmap, not the
			// layers themselves.
			redrawCache(); // 화면을 갱신한다.
		} else if (velocityX < -100) {
			model.showGroup(index); // 현재 그룹을 보여준다.
			redrawCache(); // 화면을 갱신한다.
		}
		invalidate();
		return false;
	}

	/**
	 * Layer slots: 0 face, 1 hair, 2 and 3 left and right eyebrow, 4 and 5 left and right eye, 6
	 * mouth, 7 glasses, 8 mustache; paired slots get the same frame, so only the left one is read.
	 */
	public int getIndexFace() {
		return model.getLayer(0).getFrameIndex();
	}

	public int getIndexHair() {
		return model.getLayer(1).getFrameIndex();
	}

	public int getIndexEyebrow() {
		return model.getLayer(2).getFrameIndex() - 1;
	}

	public int getIndexEye() {
		return model.getLayer(4).getFrameIndex();
	}

	public int getIndexMouth() {
		return model.getLayer(6).getFrameIndex();
	}

	public int getIndexGlasses() {
		return model.getLayer(7).getFrameIndex() - 1;
	}

	public int getIndexMustache() {
		return model.getLayer(8).getFrameIndex() - 1;
	}

	private void initLayout() {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();

		// Button and background sizes come from the whole display minus 170 pixels of height, not
		// from this view's measured size.
		int width = display.getWidth();
		int height = display.getHeight() - 170;

		// Example for a 720x1280 display: height 1110, buttonWidth 288, buttonHeight 74, back
		// drawn at (20,20,288,74) and save at (432,20,700,74).
		int buttonWidth = (int) (width * 0.4);
		int buttonHeight = height / 15;
		backButton = context.getResources().getDrawable(DrawableIds2.make_character_back_btn);
		backButton.setBounds(20, 20, buttonWidth, buttonHeight);
		saveButton = context.getResources().getDrawable(DrawableIds2.make_character_save_btn);
		saveButton.setBounds(width - buttonWidth, 20, width - buttonWidth + buttonWidth - 20, buttonHeight);
		background = context.getResources().getDrawable(android.R.color.white);
		background.setBounds(0, 0, width, height);

		// Hit rectangles run to the top edge and the outer side, so in the example back reacts on
		// (0,0,288,74) and save on (432,0,720,74), a little larger than the drawn buttons.
		backRect = new Rect(0, 0, 0 + buttonWidth, buttonHeight);
		saveRect = new Rect(width - buttonWidth, 0, width - buttonWidth + buttonWidth, buttonHeight);
	}

	/**
	 * Rebuilds the whole layer set for the given view size and applies the stored part indices.
	 * The place calls must run before placeFaceAndHair, which reads the left eyebrow outline's
	 * top.
	 */
	private void layoutCharacter(int width, int height) {
		model = new CharacterLayerSet(this);
		int faceTotalSize = width;
		// The face box is the full width unless the view is wider than 2:3; e.g. 720x1000 gives
		// 2160 > 2000, so faceTotalSize becomes 666.
		if (width * 3 > height * 2) {
			faceTotalSize = height * 2 / 3;
		}
		int gapWidth = (int) (width * 0.2F);// hair and face border size
		int gapHeight = (int) (height * 0.2F);
		int unitSize = 0;
		Point center = null;
		int innerWidth = width - gapWidth;
		int innerHeight = height - gapHeight;
		// Parts are measured in units that fit two across and three down the inner area; for
		// 720x1000 the inner area is 576x800, unitSize is min(288,266)=266, and center is
		// (360,557), pushed down by 800/14=57.
		unitSize = Math.min(innerWidth / 2, innerHeight / 3);
		center = new Point(innerWidth / 2 + gapWidth / 2, innerHeight / 2 + gapHeight / 2 + innerHeight / 14);

		placeLeftEyebrow(unitSize, center);
		placeRightEyebrow(unitSize, center);
		placeLeftEye(unitSize, center);
		placeRightEye(unitSize, center);
		placeMouth(unitSize, center);
		placeGlasses(unitSize, center);
		placeMustache(unitSize, center);
		placeFaceAndHair(center, faceTotalSize, (int) (height * 0.85F));
		// Applied after every place call, because those calls install a new FrameAnimator in each
		// slot.
		model.getLayer(0).setFrameIndex(faceIndex);
		model.getLayer(1).setFrameIndex(hairIndex);
		model.getLayer(2).setFrameIndex(eyebrowIndex);
		model.getLayer(3).setFrameIndex(eyebrowIndex);
		model.getLayer(4).setFrameIndex(eyeIndex);
		model.getLayer(5).setFrameIndex(eyeIndex);
		model.getLayer(6).setFrameIndex(mouthIndex);
		model.getLayer(7).setFrameIndex(glassesIndex);
		model.getLayer(8).setFrameIndex(mustacheIndex);

		AvatarStore as = new AvatarStore(getContext());
		as.tryLoad();
		// 선택된 배경 리소스를 고르지만 사용하지는 않는다.
		int backgroundId;
		switch (as.getSelectedPreset().getPartIndices()[0]) {
		case 0:
			backgroundId = DrawableIds2.model_background_basic_classic;
			break;
		case 1:
			backgroundId = DrawableIds2.model_background_basic_bulldozer;
			break;
		case 2:
			backgroundId = DrawableIds2.model_background_basic_classic;
			break;
		case 3:
			backgroundId = DrawableIds2.model_background_basic_rc;
			break;
		case 4:
			backgroundId = DrawableIds2.model_background_basic_tank;
			break;
		default:
			backgroundId = DrawableIds2.model_background_basic_classic;
			break;
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth, int oldheight) {
		// The layer set is rebuilt for any size, but the cache is made only for a positive size,
		// since Bitmap.createBitmap rejects zero width or height.
		layoutCharacter(width, height);
		if (width > 0 && height > 0) {
			cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			cacheCanvas = new Canvas();
			cacheCanvas.setBitmap(cacheBitmap);
			redrawCache();
		}
	}

	private void redrawCache() {
		background.draw(cacheCanvas);
		Drawable[] drawables = model.getLayerDrawables();

		for (int i = 0; i < drawables.length; i++)
			if (drawables[i] != null)
				drawables[i].draw(cacheCanvas);
	}

	private void placeLeftEyebrow(int unitSize, Point center) {

		// The left eyebrow is a unit square left of center, with its top 1.5 units above center;
		// for unit 266 and center (360,557) that is (94,158,360,424).
		Point aTopLeft = new Point(center.x - unitSize, (int) (center.y - unitSize * 1.5));
		Point aSize = new Point(unitSize, unitSize);
		int left = aTopLeft.x;
		int top = aTopLeft.y;
		int right = aTopLeft.x + aSize.x;
		int bottom = aTopLeft.y + aSize.y;

		model.setLayer(2, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.EYEBROW_LEFT));

		leftEyebrowFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		leftEyebrowFrame.setBounds(left, top, right, bottom);
	}

	private void placeRightEyebrow(int unitSize, Point center) {
		// Mirrors the left eyebrow on the right of center, e.g. (360,158,626,424).
		Point aTopLeft = new Point(center.x, (int) (center.y - unitSize * 1.5));
		Point aSize = new Point(unitSize, unitSize);
		int left = aTopLeft.x;
		int top = aTopLeft.y;
		int right = aTopLeft.x + aSize.x;
		int bottom = aTopLeft.y + aSize.y;

		model.setLayer(3, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.EYEBROW_RIGHT));

		rightEyebrowFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		rightEyebrowFrame.setBounds(left, top, right, bottom);
	}

	private void placeLeftEye(int unitSize, Point center) {
		// The eyes sit one unit above center, left and right of it, e.g. the left eye at
		// (94,291,360,557).
		Point aTopLeft = new Point(center.x - unitSize, (int) (center.y - unitSize));
		Point aSize = new Point(unitSize, unitSize);
		int left = aTopLeft.x;
		int top = aTopLeft.y;
		int right = aTopLeft.x + aSize.x;
		int bottom = aTopLeft.y + aSize.y;

		model.setLayer(4, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.EYE_LEFT));

		leftEyeFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		leftEyeFrame.setBounds(left, top, right, bottom);
	}

	private void placeRightEye(int unitSize, Point center) {
		Point aTopLeft = new Point(center.x, (int) (center.y - unitSize));
		Point aSize = new Point(unitSize, unitSize);

		int left = aTopLeft.x;
		int top = aTopLeft.y;
		int right = aTopLeft.x + aSize.x;
		int bottom = aTopLeft.y + aSize.y;

		model.setLayer(5, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.EYE_RIGHT));

		rightEyeFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		rightEyeFrame.setBounds(left, top, right, bottom);
	}

	private void placeMouth(int unitSize, Point center) {
		// The mouth box is 4/3 units wide, centered horizontally, with its top a tenth of a unit
		// below center; in the example it is (182,583,536,849).
		Point aTopLeft = new Point((int) (center.x - (double) unitSize * 2 / 3), (int) (center.y + unitSize / 10.0));
		Point aSize = new Point((int) (unitSize * 4.0 / 3), unitSize);
		int left = aTopLeft.x;
		int top = aTopLeft.y;
		int right = aTopLeft.x + aSize.x;
		int bottom = aTopLeft.y + aSize.y;

		model.setLayer(6, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.MOUTH));

		mouthFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		// The 0.95 scales the bottom coordinate measured from the view top, not the box height,
		// e.g. 849 becomes 806.
		mouthFrame.setBounds(left, top, right, (int) (bottom * 0.95));
	}

	private void placeGlasses(int unitSize, Point center) {
		// The glasses span two units centered on center.x, with their top 5/6 of a unit above
		// center.
		Point aTopLeft = new Point((int) (center.x - unitSize), (int) (center.y - unitSize * 5.0 / 6));
		Point aSize = new Point((int) (unitSize * 2), unitSize);
		int left = aTopLeft.x;
		int top = aTopLeft.y;
		int right = aTopLeft.x + aSize.x;
		int bottom = aTopLeft.y + aSize.y;

		model.setLayer(7, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.GLASSES));

		glassesFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		glassesFrame.setBounds(left, top, right, bottom);
	}

	private void placeMustache(int unitSize, Point center) {
		// The mustache is 1.5 units wide and half a unit tall, with its top a twelfth of a unit
		// above center.
		Point aTopLeft = new Point((int) (center.x - unitSize * 3.0 / 4), (int) (center.y - unitSize / 12.0));
		Point aSize = new Point((int) (unitSize * 3.0 / 2), (int) (unitSize / 2.0));
		int left = aTopLeft.x;
		int top = aTopLeft.y;
		int right = aTopLeft.x + aSize.x;
		int bottom = aTopLeft.y + aSize.y;

		model.setLayer(8, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.MUSTACHE));

		mustacheFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		mustacheFrame.setBounds(left, top, right, bottom);
	}

	// hair and face size setting
	private void placeFaceAndHair(Point center, int faceTotalSize, int faceHeight) {

		// Face and hair share one box centered on center.x, running from the view top down to
		// faceHeight, which is 85% of the view height as passed by layoutCharacter.
		int left = center.x - faceTotalSize / 2;
		int right = left + faceTotalSize;
		int top = 0;
		int bottom = faceHeight;
		// The face outline starts at the left eyebrow's top instead of 0, and both outlines end at
		// 96% of the bottom coordinate; the hair outline is inset 1 pixel at the sides and 21 at
		// the top.
		int realtop = leftEyebrowFrame.getBounds().top;
		model.setLayer(0, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.FACE)); // face
		faceFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		faceFrame.setBounds(left, realtop, right, (int) (bottom * 0.96));

		model.setLayer(1, new FrameAnimator(getContext(), left, top, right, bottom, FacePart.HAIR)); // hair
		hairFrame = context.getResources().getDrawable(DrawableIds2.make_character_frame);
		hairFrame.setBounds(left + 1, top + 21, right - 1, (int) (bottom * 0.96));

	}

	/**
	 * Sends the part indices in preset form, with eyebrow, glasses and mustache shifted back by
	 * one, read from the live layers rather than the fields; nothing happens when no listener is
	 * set.
	 */
	private void notifySave() {
		if (listener != null) {
			listener.onSave(getIndexFace(), getIndexHair(), getIndexEyebrow(), getIndexEye(), getIndexMouth(), getIndexGlasses(),
					getIndexMustache());
		}
	}

	private void notifyCancel() {
		if (listener != null) {
			listener.onBack();
		}
	}
}
