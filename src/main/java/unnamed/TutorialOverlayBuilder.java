package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Builds a TutorialOverlay over the activity's window.
 */
public class TutorialOverlayBuilder {

	private final Activity activity;
	private final TutorialOverlay overlay;
	/**
	 * Without setTarget, the showcase sits at the NONE point, off the screen.
	 */
	private TutorialTarget target = TutorialTarget.NONE;

	public TutorialOverlayBuilder(Activity activity, boolean newStyle) {
		this.activity = activity;
		overlay = new TutorialOverlay(activity, newStyle);
	}

	public TutorialOverlayBuilder setTarget(TutorialTarget target) {
		this.target = target;
		return this;
	}

	/**
	 * Attaches the overlay in place of any earlier one and shows it at the target.
	 */
	public TutorialOverlay build() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// Counts down so that removing a child does not shift the ones still to be checked.
		for (int i = decor.getChildCount() - 1; i >= 0; i--) {
			if (decor.getChildAt(i) instanceof TutorialOverlay) {
				decor.removeViewAt(i);
			}
		}
		decor.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Placed without sliding before show(), so the fade-in starts at the target.
		overlay.setShowcase(target, false);
		overlay.show();
		return overlay;
	}

}
