/*
 * Callback a ColorPickerDialog invokes with its three colors when Okay or Default is pressed.
 */
package unnamed;

// Observer interface
public interface ColorListener {
	public void onColorsChanged(int[] colors);
}
