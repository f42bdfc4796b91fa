/*
 * Integer view ids that dialog code passes to findViewById, such as the text and cancel views that
 * WaitCancelDialog binds. The values must match the ids in the inflated layouts, or the lookups
 * return null.
 */
package unnamed;

public final class DialogViewIds 
{
	public final static int dialog_exclamation_ok = 0x7f0b0046;
	public final static int dialog_exclamation_textview = 0x7f0b0045;
	public final static int dialog_question_cancel = 0x7f0b004f;
	public final static int dialog_question_ok = 0x7f0b004e;
	public final static int dialog_question_textview = 0x7f0b004d;
	public final static int dialog_wait_textview = 0x7f0b0051;
	public final static int dialog_waitcancel_cancel = 0x7f0b0053;
	public final static int dialog_waitcancel_textview = 0x7f0b0052;
	
	public final static int imageView1 = 0x7f0b0044;
	
    public final static int action_settings = 0x7f0b006f;
}
