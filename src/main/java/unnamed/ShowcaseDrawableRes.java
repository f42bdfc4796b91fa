/*
 * Integer identifiers for drawable resources, declared as constants to pass wherever Android
 * expects a drawable resource id.
 */
package unnamed;

public final class ShowcaseDrawableRes {
	public static final int btn_cling_normal = 0x7f020004;
	public static final int btn_cling_pressed = 0x7f020005;
	public static final int button = 0x7f020011;
	public static final int button_normal = 0x7f020012;
	public static final int cling = 0x7f020015;
	public static final int cling_bleached = 0x7f020016;
	public static final int cling_button_bg = 0x7f020017;
	public static final int hand = 0x7f0202a3;
	public static final int ic_launcher = 0x7f0202a6;
}
