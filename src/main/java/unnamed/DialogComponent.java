/*
 * Owns a DialogQueue made from the construction context and forwards wait, wait-cancel and dismiss
 * requests to it, passing the action and code integers through unchanged.
 */
package unnamed;

import android.content.Context;

public class DialogComponent extends BaseComponent {
	private DialogQueue dialogManager = null;
	
	public DialogComponent(Context context, String name) {
		super(context, name);
		dialogManager = new DialogQueue(context);
	}

	public void showWaitDialog(int action, DialogCallback callback, String mode) {
		dialogManager.showWaitDialog(action, callback, mode);
	}

	public void showWaitCancelDialog(int action, DialogCallback callback, String mode) {
		dialogManager.showWaitCancelDialog(action, callback, mode);
	}

	public void dismissDialog(int code) {
		dialogManager.dismissDialog(code);
	}
}
