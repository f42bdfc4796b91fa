/*
 * Integer identifiers for layout resources, kept as constants.
 */
package unnamed;

public final class ShowcaseLayoutRes {

	public static final int handy = 0x7f030008;
	public static final int showcase_button = 0x7f030015;
}
