package unnamed;

/**
 * Receives the outcome of a dialog shown through DialogQueue, by the dialog's id.
 */
public interface DialogCallback {
	/**
	 * Each method receives the id the dialog was shown with.
	 */
	void onConfirm(int dialogId);
	void onCancel(int dialogId);
	void onDismiss(int dialogId);
}
