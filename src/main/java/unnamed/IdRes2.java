package unnamed;

/**
 * View ids used with findViewById; each must match an id declared in the inflated layout, or the
 * lookup returns null.
 */
public final class IdRes2 {
    public static final int action_settings=0x7f0b006f;
    public static final int any=0x7f0b0003;
    public static final int back=0x7f0b0004;
    public static final int dialog_camerapreview=0x7f0b0042;
    public static final int dialog_cancel=0x7f0b0043;
    public static final int dialog_exclamation_ok=0x7f0b0046;
    public static final int dialog_exclamation_textview=0x7f0b0045;
    public static final int dialog_face_inputname_cancel=0x7f0b004c;
    public static final int dialog_face_inputname_edittext=0x7f0b004a;
    public static final int dialog_face_inputname_ok=0x7f0b004b;
    public static final int dialog_face_inputname_textview=0x7f0b0048;
    public static final int dialog_question_cancel=0x7f0b004f;
    public static final int dialog_question_ok=0x7f0b004e;
    public static final int dialog_question_textview=0x7f0b004d;
    public static final int dialog_view=0x7f0b0050;
    public static final int dialog_wait_textview=0x7f0b0051;
    public static final int dialog_waitcancel_cancel=0x7f0b0053;
    public static final int dialog_waitcancel_textview=0x7f0b0052;
    public static final int front=0x7f0b0005;
    public static final int imageView1=0x7f0b0044;
    public static final int imageViewFaceName=0x7f0b0047;
    public static final int textView1=0x7f0b003d;
    public static final int tvError=0x7f0b0049;
}
