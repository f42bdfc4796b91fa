/*
 * The MessageDialog behind DialogQueue.showConfirmDialog. setLayout names the question layout, and
 * bindViews fills in the message and wires OK and cancel to this dialog's click handling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog asking a question: OK reports confirm, cancel reports cancel, then it dismisses.
 */
public class QuestionDialog extends MessageDialog {
	private View okView = null;
	private View cancelView = null;

	public QuestionDialog(Context context, int dialogId, DialogCallback listener, String message) {
		super(context, dialogId, listener, message);
	}

	@Override
	protected void setLayout() {
		this.layoutId = LayoutRes.layout_dialog_question;
	}

	@Override
	protected void bindViews() {
		((TextView) this.findViewById(DialogViewIds.dialog_question_textview)).setText(this.message);
		this.okView = this.findViewById(DialogViewIds.dialog_question_ok);
		this.okView.setOnClickListener(this);
		this.cancelView = this.findViewById(DialogViewIds.dialog_question_cancel);
		this.cancelView.setOnClickListener(this);
	}

	@Override
	protected void handleClick(View v) {
		// Clicks on other views are ignored. After the answer callback, dismiss also reports
		// onDismiss, so OK gives onConfirm and then onDismiss.
		if (v == okView) {
			this.listener.onConfirm(this.dialogId);
			this.dismiss();
		} else if (v == cancelView) {
			this.listener.onCancel(this.dialogId);
			this.dismiss();
		}
	}
}
