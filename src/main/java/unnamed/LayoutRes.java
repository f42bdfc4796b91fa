package unnamed;

/**
 * Layout resource ids passed to setContentView; they must stay in sync with the generated resource
 * table. layout_dialog_visionview must contain dialog_view and dialog_cancel.
 */
public final class LayoutRes {

    public static final int layout_dialog_exclamation=0x7f03000a;
    public static final int layout_dialog_question=0x7f03000c;
    public static final int layout_dialog_wait=0x7f03000e;
    /**
     * WaitCancelDialog loads this layout.
     */
    public static final int layout_dialog_wait_cancel=0x7f03000f;
    public static final int layout_make_character_set_tts =0x7f030012;
    public static final int layout_make_charater =0x7f030013;
    public static final int layout_gallery_popup_list=0x7f030010;
    public static final int layout_gallery_popup_list_item=0x7f030011;

    public static final int activity_main=0x7f030003;
    public static final int layout_dialog_camerapreview=0x7f030009;
    public static final int layout_dialog_face_input_name=0x7f03000b;
    public static final int layout_dialog_visionview=0x7f03000d;
    public static final int test_view=0x7f030016;

}
