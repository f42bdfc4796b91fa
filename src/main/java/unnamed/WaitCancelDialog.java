/*
 * A message dialog with a cancel button, built on MessageDialog's hooks: setLayout picks the
 * layout, bindViews fills in the text and wires the cancel view, and handleClick acts on taps.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class WaitCancelDialog extends MessageDialog 
{
	private TextView messageView = null;
	private ImageView cancelView = null;
	
	public WaitCancelDialog(Context context, int dialogId, 
			DialogCallback listener, String message)
	{
		super(context, dialogId, listener, message);
	}
	
	@Override
	protected void setLayout()
	{
		this.layoutId = LayoutRes.layout_dialog_wait_cancel;
	}
	
	@Override
	protected void bindViews()
	{
		this.messageView = (TextView) 
				this.findViewById(DialogViewIds.dialog_waitcancel_textview);
		this.messageView.setText(this.message);
		
		this.cancelView = (ImageView)
				this.findViewById(DialogViewIds.dialog_waitcancel_cancel);
		this.cancelView.setOnClickListener(this);
	}

	@Override
	protected void handleClick(View v) 
	{
		if (v == cancelView)
		{
			// The listener hears the cancel with this dialog's id before the dialog is dismissed.
			this.listener.onCancel(this.dialogId);
			this.dismiss();
		}
	}
}
