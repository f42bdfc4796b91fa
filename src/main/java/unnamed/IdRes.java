/*
 * Gathers integer view ids as public static final fields, which Java treats as compile-time
 * constants and copies into each class that reads them, so a changed value takes effect only in
 * classes compiled again afterwards.
 */
package unnamed;

/**
 * Resource id constants for views; they must match the ids generated for the app's resources.
 * View ids used with findViewById; each must match an id declared in the inflated layout, or the
 * lookup returns null.
 */
public final class IdRes {
    /**
     * All 45 values are distinct, so they can serve together as case labels in one switch
     * statement.
     */
    public static final int action_settings = 0x7f0b006f;

    /**
     * Ids in a group sharing a name prefix need not be adjacent or ordered, so code should compare
     * against the named constants rather than rely on their numeric order.
     */
    public static final int dialog_exclamation_ok = 0x7f0b0046;
    public static final int dialog_exclamation_textview = 0x7f0b0045;

    public static final int dialog_question_cancel = 0x7f0b004f;
    public static final int dialog_question_ok = 0x7f0b004e;
    public static final int dialog_question_textview = 0x7f0b004d;
    public static final int dialog_wait_textview = 0x7f0b0051;
    public static final int dialog_waitcancel_cancel = 0x7f0b0053;
    public static final int dialog_waitcancel_textview = 0x7f0b0052;
    public static final int imageView1 = 0x7f0b0044;
    public static final int scrollView = 0x7f0b005a;
    public static final int scroller = 0x7f0b0054;
    public static final int textView1 = 0x7f0b003d;
    public static final int textView2 = 0x7f0b002f;
    public static final int textView3 = 0x7f0b005e;
    public static final int textView4 = 0x7f0b0060;
    public static final int txt_sentence = 0x7f0b005c;
    public static final int spin_language = 0x7f0b005f;
    public static final int btn_preview_voice = 0x7f0b005b;
    public static final int edit_sentence = 0x7f0b005d;
    public static final int seekbar_hertz = 0x7f0b0061;
    public static final int seekbar_pitch = 0x7f0b0062;
    public static final int seekbar_speedrate = 0x7f0b0063;
    public static final int btn_reset_voice = 0x7f0b0064;
    public static final int textViewCoffeeMenu = 0x7f0b0068;
    public static final int view_character = 0x7f0b0065;
    public static final int view_set_tts = 0x7f0b0066;
    public static final int view_set_tts2 = 0x7f0b0067;
    public static final int tracks = 0x7f0b0055;
    public static final int arrow_up = 0x7f0b0056;
    public static final int arrow_down = 0x7f0b0057;
    public static final int iv_icon = 0x7f0b0058;
    public static final int tv_title = 0x7f0b0059;
    public static final int any=0x7f0b0003;
    public static final int back=0x7f0b0004;
    public static final int dialog_camerapreview=0x7f0b0042;
    public static final int dialog_cancel=0x7f0b0043;
    public static final int dialog_face_inputname_cancel=0x7f0b004c;
    public static final int dialog_face_inputname_edittext=0x7f0b004a;
    public static final int dialog_face_inputname_ok=0x7f0b004b;
    public static final int dialog_face_inputname_textview=0x7f0b0048;
    public static final int dialog_view=0x7f0b0050;
    public static final int front=0x7f0b0005;
    public static final int imageViewFaceName=0x7f0b0047;
    public static final int tvError=0x7f0b0049;
}
