/*
 * Integer identifiers for style resources, declared as constants to pass wherever Android expects
 * a style resource id.
 */
package unnamed;

public final class ShowcaseStyleRes {
	public static final int ShowcaseButton = 0x7f09000d;
	public static final int ShowcaseView = 0x7f09000f;
	public static final int ShowcaseView_Light = 0x7f09000e;
	public static final int TextAppearance_ShowcaseView_Detail = 0x7f090011;
	public static final int TextAppearance_ShowcaseView_Detail_Light = 0x7f090012;
	public static final int TextAppearance_ShowcaseView_Title = 0x7f090010;
	public static final int TextAppearance_ShowcaseView_Title_Light = 0x7f090013;
}
