/*
 * Template for the dialogs. onCreate removes the title, asks the subclass for layoutId through
 * setLayout, inflates that layout and only then calls bindViews, so findViewById works inside
 * bindViews. Clicks on views wired to this dialog go to handleClick.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Base of the message dialogs: a subclass names its layout and binds its views; dismissing the
 * dialog reports onDismiss to the listener.
 */
public abstract class MessageDialog extends Dialog implements View.OnClickListener {
	protected int layoutId = 0;
	protected int dialogId = 0;
	protected DialogCallback listener = null;
	protected String message = null;

	public MessageDialog(Context context, int dialogId, DialogCallback listener, String message) {
		super(context);
		this.dialogId = dialogId;
		this.listener = listener;
		this.message = message;
	}

	protected abstract void setLayout();

	protected abstract void bindViews();

	protected abstract void handleClick(View v);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setLayout();
		setContentView(layoutId);
		bindViews();
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs on every dismiss, including DialogQueue.dismissDialog and the dismiss after a
		// button, so the callback always hears onDismiss last.
		listener.onDismiss(dialogId);
	}
}
