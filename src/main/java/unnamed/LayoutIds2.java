package unnamed;

/**
 * Layout resource ids, which must match the generated resource table.
 */
public final class LayoutIds2 
{
	public final static int activity_main = 0x7f030003;
	
	public final static int layout_dialog_exclamation = 0x7f03000a;
	public final static int layout_dialog_question = 0x7f03000c;
	public final static int layout_dialog_wait = 0x7f03000e;
	/**
	 * WaitCancelDialog loads this layout.
	 */
	public final static int layout_dialog_wait_cancel = 0x7f03000f;
}
