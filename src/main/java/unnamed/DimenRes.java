/*
 * Integer identifiers for dimension resources, passed to Resources.getDimension, as
 * CircleShowcaseDrawer does for the showcase radii.
 */
package unnamed;

public final class DimenRes {
	public static final int action_bar_offset = 0x7f070004;
	public static final int activity_horizontal_margin = 0x7f070000;
	public static final int button_margin = 0x7f070002;
	public static final int showcase_radius = 0x7f070005;
	public static final int showcase_radius_inner = 0x7f070006;
	public static final int showcase_radius_outer = 0x7f070007;
	public static final int text_padding = 0x7f070003;
}
