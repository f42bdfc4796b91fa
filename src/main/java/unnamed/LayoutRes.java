package unnamed;

/**
 * Layout resource ids; they must stay in sync with the generated resource table.
 */
public final class LayoutRes {

    public static final int layout_dialog_exclamation=0x7f03000a;
    public static final int layout_dialog_question=0x7f03000c;
    public static final int layout_dialog_wait=0x7f03000e;
    public static final int layout_dialog_wait_cancel=0x7f03000f;
    public static final int layout_make_character_set_tts =0x7f030012;
    public static final int layout_make_charater =0x7f030013;
    public static final int layout_gallery_popup_list=0x7f030010;
    public static final int layout_gallery_popup_list_item=0x7f030011;

    public static final int activity_main=0x7f030003;

}
