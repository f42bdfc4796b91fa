package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Animates for expression.
 *
 */
public class FrameAnimator {
	private Context context;
	private ArrayList<Integer> frameIds = null;
	private final int frameCount;
	private int currentFrame;
	private Drawable drawable = null;
	private int left, top, right, bottom;
	private boolean dirty = false;

	/**
	 * Constructor with drawable bounds.
	 *
	 * @param context Context.
	 * @param left    Left bound of the drawable.
	 * @param top     Top bound of the drawable.
	 * @param right   Right bound of the drawable.
	 * @param bottom  Bottom bound of the drawable.
	 * @param part    Face part.
	 */
	public FrameAnimator(Context context, int left, int top, int right, int bottom, FacePart part) {
		this.context = context;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.frameIds = loadFrameIds(part);
		// frameCount is fixed here; frames added to frameIds later are never counted.
		this.frameCount = (frameIds == null ? 0 : frameIds.size());
		this.currentFrame = 0;
	}

	/**
	 * Constructor with empty drawable bounds.
	 *
	 * @param context Context.
	 * @param part    Face part.
	 */
	public FrameAnimator(Context context, FacePart part) {
		this(context, 0, 0, 0, 0, part);
	}

	/**
	 * Loads all images for animation of the designated part.
	 *
	 * @param part Face part.
	 * @return     All images for animation of the designated part.
	 */
	private ArrayList<Integer> loadFrameIds(FacePart part) {
		int index = 0;
		ArrayList<Integer> ids = new ArrayList<Integer>();
		if (part != null) {
			// These parts get a leading id of 0, a frame that getDrawable turns into a null
			// drawable, so the part can be shown as absent.
			if (part == FacePart.EYEBROW_LEFT || part == FacePart.EYEBROW_RIGHT || part == FacePart.GLASSES || part == FacePart.MUSTACHE)  {
				ids.add(0);
			}
			while (true) {
				String name;
				// Eyes and mouth use a name with an extra frame argument of 1; other parts use the
				// plain part name.
				if (part == FacePart.EYE_LEFT || part == FacePart.EYE_RIGHT || part == FacePart.MOUTH) {
					name = AssetNames.buildAssetName(part, Expression.BASIC, index, 1);
				}
				else {
					name = AssetNames.buildPartName(part, Expression.BASIC, index);
				}
				// Stops at the first missing resource, so drawable names must be numbered from 0
				// with no gaps.
				int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
				if (id != 0) {
					ids.add(id);
				}
				if (id == 0) {
					break;
				}
				index++;
		    }
		}
		return ids;
	}

	/**
	 * Select the next frame.
	 */
	public void nextFrame() {
		// Throws ArithmeticException when frameCount is 0, for example when part is null or no
		// drawable exists.
		currentFrame = ((currentFrame + 1) % frameCount);
		dirty = true;
	}

	/**
	 * Select the previous frame.
	 */
	public void previousFrame() {
		currentFrame--;
		if (currentFrame < 0) {
			// Wraps from the first frame to the last; with frameCount 0 this gives -1 and
			// getFrameId then fails.
			currentFrame = (frameCount - 1);
		}
		dirty = true;
	}

	/**
	 * @return Currently selected frame resource id.
	 */
	public int getFrameId() {
		return frameIds.get(currentFrame);
	}
	
	/**
	 * @return Currently selected frame drawable.
	 */
	public Drawable getDrawable() {
		// The drawable is reloaded only after a frame change; setBounds and setFrameIndex do not
		// set dirty, so they take effect only on the next reload.
		if (dirty || drawable == null) {
			if (getFrameId() == 0) {
				this.drawable = null;
			}
			else {
				this.drawable = context.getResources().getDrawable(getFrameId());
				this.drawable.setBounds(left, top, right, bottom);
			}
			dirty = false;
		}
		return drawable;
	}

	/**
	 * New bounds are not applied to an already loaded drawable.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * @return Currently selected frame index.
	 */
	public int getFrameIndex() {
		return currentFrame;
	}
	
	/**
	 * Selects designated frame.
	 *
	 * @param frameIndex Frame index to select.
	 */
	public void setFrameIndex(int frameIndex) {
		// Out-of-range indices fall back to frame 0 instead of throwing.
		if (frameIndex < 0 || frameIndex > (frameCount - 1)) {
			frameIndex = 0;
		}
		currentFrame = frameIndex;
	}
}
