/*
 * Keeps its own list of the store's presets and the selected index, lays the slots out row by row
 * as squares a third of the view's width wide, and draws each preset's face from cached part
 * drawables. update and removeSlot change the list and drop the cache, and onDraw rebuilds it when
 * it is next needed. A released touch is mapped to a slot: the trailing "+" slot reports
 * onIndexSelected, and any other slot opens the popup. Each popup item carries an action tag,
 * which onClick turns into a listener call for the slot held in popupIndex.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Gallery of the saved avatars: one slot per preset, the selected one marked, and a "+" slot for
 * a new avatar. A tap on a slot opens a popup with apply, edit and (but for the selected slot)
 * delete.
 */
public class AvatarView extends View implements View.OnClickListener, PopupWindow.OnDismissListener {
	/**
	 * Slots per row; a slot's side is getWidth() / COLUMNS, so slot height follows the view's
	 * width, not its height.
	 */
	private static final int COLUMNS = 3;
	/**
	 * Tags set on the popup items and switched on in onClick.
	 */
	private static final int ACTION_APPLY = 0;
	private static final int ACTION_EDIT = 1;
	private static final int ACTION_DELETE = 2;

	private ControllerListener listener = null;
	private ArrayList<VoicePreset> presets = new ArrayList<VoicePreset>();
	/**
	 * Per-preset part drawables, in the same order as presets; null means onDraw must rebuild them
	 * for the current list and size.
	 */
	private ArrayList<Drawable[]> slotParts = null;
	/**
	 * Stays -1 until update runs; no slot matches -1, so every preset is offered Delete until
	 * then.
	 */
	private int selectedIndex = -1;
	private int popupIndex = -1;
	private PopupWindow popup = null;

	public AvatarView(Context context) {
		super(context);
		setBackgroundColor(0xffffffff);
	}

	public void setListener(ControllerListener listener) {
		this.listener = listener;
	}

	/**
	 * Reloads the presets from the store and redraws.
	 */
	public void update() {
		AvatarStore store = new AvatarStore(getContext());
		store.tryLoad();
		presets.clear();
		for (int i = 0; i < store.getCount(); i++) {
			presets.add(store.getPreset(i));
		}
		selectedIndex = store.getSelectedIndex();
		// The old drawables belong to the previous list, so the cache is dropped.
		slotParts = null;
		invalidate();
	}

	/**
	 * Only the mark moves; the cached parts stay valid because the list is unchanged.
	 */
	public void replaceSlot(int oldSelected, int newSelected) {
		selectedIndex = newSelected;
		invalidate();
	}

	public void removeSlot(int index) {
		presets.remove(index);
		// Later slots shift down by one, so a selection after the removed slot follows it: with 4
		// selected, removing 2 leaves 3 selected.
		if (selectedIndex > index) {
			selectedIndex--;
		}
		slotParts = null;
		invalidate();
	}

	/**
	 * Makes the avatar at the index the applied one.
	 */
	public void applyAvatar(int index) {
		// A negative index, such as slotAt's -1, is ignored.
		if (listener != null && index >= 0) {
			listener.onSlotApplied(index);
		}
	}

	private Rect slotRect(int index) {
		// Row-major layout: with a width of 300 and index 4, size is 100, column 1 and row 1,
		// giving the rect (100,100)-(200,200).
		int size = getWidth() / COLUMNS;
		int left = (index % COLUMNS) * size;
		int top = (index / COLUMNS) * size;
		return new Rect(left, top, left + size, top + size);
	}

	private int slotAt(int x, int y) {
		// Tests presets.size() + 1 slots so the "+" slot can be hit too; returns -1 when the point
		// lies in no slot.
		for (int i = 0; i <= presets.size(); i++) {
			if (slotRect(i).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The cached part bounds were computed from the old width.
		slotParts = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (slotParts == null) {
			slotParts = new ArrayList<Drawable[]>();
			for (int i = 0; i < presets.size(); i++) {
				slotParts.add(buildParts(presets.get(i), slotRect(i)));
			}
		}
		for (int i = 0; i < presets.size(); i++) {
			Rect r = slotRect(i);
			// The parts are drawn over the slot's frames; the selected slot's frame is frame_feature.
			drawFrame(canvas, DrawableIds2.frame_basic, r);
			drawFrame(canvas, i == selectedIndex ? DrawableIds2.frame_feature : DrawableIds2.frame_edge, r);
			for (Drawable d : slotParts.get(i)) {
				if (d != null) {
					d.draw(canvas);
				}
			}
		}
		drawFrame(canvas, DrawableIds2.frame_plus, slotRect(presets.size()));
	}

	private void drawFrame(Canvas canvas, int id, Rect r) {
		Drawable d = getResources().getDrawable(id);
		d.setBounds(r);
		d.draw(canvas);
	}

	/**
	 * The preset's part drawables laid out in the slot as the editor lays them out on its face.
	 */
	private Drawable[] buildParts(VoicePreset vp, Rect r) {
		// With size 100: inner is 80, u is 26, cy is 55 below the top and the face is 66 wide;
		// face and hair reach 85 down.
		int size = r.width();
		int inner = size - (int) (size * 0.2F);
		int u = inner / 3;
		int cx = r.centerX();
		int cy = r.top + size / 2 + inner / 14;
		int face = size * 2 / 3;
		// Array order is draw order: face first, hair over it, then the features. Eyebrows,
		// glasses and mustache take their stored index plus one as the frame index.
		return new Drawable[] {
			part(FacePart.FACE, vp.faceIndex, cx - face / 2, r.top, cx + face / 2, r.top + (int) (size * 0.85F)),
			part(FacePart.HAIR, vp.hairIndex, cx - face / 2, r.top, cx + face / 2, r.top + (int) (size * 0.85F)),
			part(FacePart.EYEBROW_LEFT, vp.eyebrowIndex + 1, cx - u, cy - u * 3 / 2, cx, cy - u / 2),
			part(FacePart.EYEBROW_RIGHT, vp.eyebrowIndex + 1, cx, cy - u * 3 / 2, cx + u, cy - u / 2),
			part(FacePart.EYE_LEFT, vp.eyeIndex, cx - u, cy - u, cx, cy),
			part(FacePart.EYE_RIGHT, vp.eyeIndex, cx, cy - u, cx + u, cy),
			part(FacePart.MOUTH, vp.mouthIndex, cx - u * 2 / 3, cy + u / 10, cx + u * 2 / 3, cy + u / 10 + u),
			part(FacePart.GLASSES, vp.glassesIndex + 1, cx - u, cy - u * 5 / 6, cx + u, cy + u / 6),
			part(FacePart.MUSTACHE, vp.mustacheIndex + 1, cx - u * 3 / 4, cy - u / 12, cx + u * 3 / 4, cy - u / 12 + u / 2)
		};
	}

	private Drawable part(FacePart part, int frame, int left, int top, int right, int bottom) {
		// Each part gets its own FrameAnimator, and only the drawable at the chosen frame is kept;
		// a null drawable is skipped in onDraw.
		FrameAnimator animator = new FrameAnimator(getContext(), left, top, right, bottom, part);
		animator.setFrameIndex(frame);
		return animator.getDrawable();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Acts on the release alone; returning true for every event keeps the gesture coming to
		// this view, so ACTION_UP arrives.
		if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
			int index = slotAt((int) event.getX(), (int) event.getY());
			if (index == presets.size()) {
				listener.onIndexSelected(index);
			} else if (index >= 0) {
				showPopup(index);
			}
		}
		return true;
	}

	private void showPopup(int index) {
		popupIndex = index;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View root = inflater.inflate(LayoutRes.layout_gallery_popup_list, null);
		ViewGroup tracks = (ViewGroup) root.findViewById(IdRes.tracks);
		addAction(inflater, tracks, ACTION_APPLY, DrawableIds2.popup_icon_main, "Apply");
		addAction(inflater, tracks, ACTION_EDIT, DrawableIds2.popup_icon_edit, "Edit");
		// The selected avatar can't be deleted: the editor and the face need one selected.
		if (index != selectedIndex) {
			addAction(inflater, tracks, ACTION_DELETE, DrawableIds2.popup_icon_del, "Delete");
		}
		root.findViewById(IdRes.arrow_down).setVisibility(View.GONE);

		// Focusable with a transparent background, so a touch outside the popup or Back closes it,
		// and onDismiss follows.
		popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(0));
		popup.setAnimationStyle(StyleRes.Animations_PopDownMenu_Center);
		popup.setOnDismissListener(this);
		Rect r = slotRect(index);
		int[] location = new int[2];
		getLocationInWindow(location);
		// Window coordinates: the view's origin plus the slot's left edge and its vertical centre.
		popup.showAtLocation(this, Gravity.NO_GRAVITY, location[0] + r.left, location[1] + r.centerY());
	}

	private void addAction(LayoutInflater inflater, ViewGroup tracks, int action, int icon, String title) {
		View item = inflater.inflate(LayoutRes.layout_gallery_popup_list_item, tracks, false);
		((ImageView) item.findViewById(IdRes.iv_icon)).setImageResource(icon);
		((TextView) item.findViewById(IdRes.tv_title)).setText(title);
		item.setTag(action);
		item.setOnClickListener(this);
		tracks.addView(item);
	}

	@Override
	public void onClick(View item) {
		int index = popupIndex;
		popup.dismiss();
		switch ((Integer) item.getTag()) {
			case ACTION_APPLY:
				listener.onSlotApplied(index);
				break;
			case ACTION_EDIT:
				listener.onSlotChanged(index);
				break;
			case ACTION_DELETE:
				listener.onSlotRemoved(index);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDismiss() {
		// Runs on every close, whether it follows an action or a touch outside.
		listener.onDismiss();
	}
}
