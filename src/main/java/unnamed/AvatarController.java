package unnamed;

import android.content.Context;

/**
 * Controller for AvatarView
 *
 */
public class AvatarController {
	AvatarSelector model;
	AvatarView view;
	private ControllerListener listener = new AvatarControllerListener(this);
	ChangeListener callback;
	Context context;

	public AvatarController(AvatarSelector model, AvatarView view, Context context) {
		this.context = context;
		this.model = model;
		this.view = view;
		// The view reports selection, apply and remove events through this listener, which reaches
		// back into the model, context and callback.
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
