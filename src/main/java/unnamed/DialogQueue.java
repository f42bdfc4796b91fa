package unnamed;

import android.content.Context;
import android.util.SparseArray;

/**
 * Shows the app's message dialogs and keeps them by id until they are dismissed.
 */
public class DialogQueue {
	private Context context = null;
	private SparseArray<MessageDialog> dialogs = new SparseArray<MessageDialog>();

	public DialogQueue(Context context) {
		this.context = context;
	}

	/**
	 * Question dialog with OK and cancel.
	 */
	public void showConfirmDialog(int id, DialogCallback callback, String message) {
		show(new QuestionDialog(context, id, callback, message));
	}

	/**
	 * Plain wait dialog.
	 */
	public void showWaitDialog(int id, DialogCallback callback, String message) {
		show(new WaitDialog(context, id, callback, message));
	}

	/**
	 * Wait dialog the user can cancel.
	 */
	public void showWaitCancelDialog(int id, DialogCallback callback, String message) {
		show(new WaitCancelDialog(context, id, callback, message));
	}

	public void dismissDialog(int id) {
		MessageDialog dialog = dialogs.get(id);
		if (dialog != null) {
			// Removed from the map before dismissing, so an unknown or repeated id does nothing.
			dialogs.remove(id);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	private void show(MessageDialog dialog) {
		// An older dialog with the same id is dismissed first, so at most one per id is kept and
		// shown.
		dismissDialog(dialog.dialogId);
		dialogs.put(dialog.dialogId, dialog);
		dialog.show();
	}
}
