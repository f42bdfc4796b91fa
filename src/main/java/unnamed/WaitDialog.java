/*
 * Wait dialog built on MessageDialog: it selects the wait layout, writes the message into that
 * layout's text view, and does nothing on clicks, so only a dismiss from outside closes it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog showing a wait message; it only goes away when dismissed.
 */
public class WaitDialog extends MessageDialog {
	public WaitDialog(Context context, int dialogId, DialogCallback listener, String message) {
		super(context, dialogId, listener, message);
	}

	@Override
	protected void setLayout() {
		this.layoutId = LayoutRes.layout_dialog_wait;
	}

	@Override
	protected void bindViews() {
		((TextView) this.findViewById(DialogViewIds.dialog_wait_textview)).setText(this.message);
	}

	@Override
	protected void handleClick(View v) {
	}
}
