package unnamed;

import android.content.Context;

/**
 * Controller for AvatarView
 *
 */
public class AvatarController {
	AvatarSelector selector;
	AvatarView view;
	private ControllerListener listener = new AvatarControllerListener(this);
	ChangeListener callback;
	Context context;

	public AvatarController(AvatarSelector selector, AvatarView view, Context context) {
		this.context = context;
		this.selector = selector;
		this.view = view;
		// The view reports selection, apply and remove events through this listener, which reaches
		// back into the selector, context and callback.
		view.setListener(listener);
	}

	/**
	 * Intentionally empty.
	 */
	public void onChanged() {
	}

	public void refresh() {
		view.update();
	}
}
