package unnamed;

/**
 * Layout resource ids passed to setContentView; layout_dialog_visionview must contain dialog_view
 * and dialog_cancel.
 */
public final class LayoutRes2 {
    public static final int activity_main=0x7f030003;
    public static final int layout_dialog_camerapreview=0x7f030009;
    public static final int layout_dialog_exclamation=0x7f03000a;
    public static final int layout_dialog_face_input_name=0x7f03000b;
    public static final int layout_dialog_question=0x7f03000c;
    public static final int layout_dialog_visionview=0x7f03000d;
    public static final int layout_dialog_wait=0x7f03000e;
    public static final int layout_dialog_wait_cancel=0x7f03000f;
    public static final int test_view=0x7f030016;
}
