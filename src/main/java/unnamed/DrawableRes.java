/*
 * Integer identifiers for drawable resources, one public constant per resource name, passed
 * wherever the platform takes a drawable resource id.
 */
package unnamed;

public final class DrawableRes {
    public static final int bg=0x7f020003;
    public static final int camera_preview_dialog_bg=0x7f020013;
    public static final int cancel_btn2=0x7f020014;
    public static final int del=0x7f02001e;
    public static final int del_btn=0x7f02001f;
    public static final int dialog_bg=0x7f020020;
    public static final int dialog_bg_corner_white=0x7f020021;
    public static final int dialog_cancel_btn=0x7f020022;
    public static final int dialog_icon_cancel=0x7f020023;
    public static final int dialog_icon_cancel_bg=0x7f020024;
    public static final int dialog_icon_exclamation=0x7f020025;
    public static final int dialog_icon_loader=0x7f020026;
    public static final int dialog_icon_loader_rotate=0x7f020027;
    public static final int dialog_icon_ok=0x7f020028;
    public static final int dialog_icon_ok_bg=0x7f020029;
    public static final int dialog_icon_qeustion=0x7f02002a;
    public static final int dialog_icon_question=0x7f02002b;
    public static final int dialog_ok_btn=0x7f02002c;
    public static final int edit=0x7f02002d;
    public static final int edit_btn=0x7f02002e;
    public static final int ic_launcher=0x7f0202a6;
    public static final int longbg=0x7f0202a9;
    public static final int photo_add=0x7f02049b;
    public static final int photo_del_btn=0x7f02049d;
    public static final int save_btn=0x7f0204a8;
    public static final int shape_selector_blue_yellow=0x7f0204aa;
    public static final int shape_selector_grey=0x7f0204ac;
    public static final int shape_white=0x7f0204ad;
    public static final int textbg=0x7f0204b0;
}
