/*
 * Integer resource identifiers for dialog icon colours and face-setting colours, with start,
 * center and end entries for each icon, used as plain int constants.
 */
package unnamed;

public final class DialogColorRes {
    public static final int dialog_icon_color_cancel_center=0x7f0a0004;
    public static final int dialog_icon_color_cancel_end=0x7f0a0005;
    public static final int dialog_icon_color_cancel_start=0x7f0a0003;
    public static final int dialog_icon_color_ok_center=0x7f0a0001;
    public static final int dialog_icon_color_ok_end=0x7f0a0002;
    public static final int dialog_icon_color_ok_start=0x7f0a0000;
    public static final int dialog_icon_color_select_center=0x7f0a0007;
    public static final int dialog_icon_color_select_end=0x7f0a0008;
    public static final int dialog_icon_color_select_start=0x7f0a0006;
    public static final int face_setting_bg=0x7f0a0009;
    public static final int face_setting_text_color=0x7f0a000a;
}
