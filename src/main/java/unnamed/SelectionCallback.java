/*
 * Receives either the selected target's movement, closeness, position and box, or notice of none.
 */
package unnamed;

public interface SelectionCallback
{
	void onTarget(String movement, boolean close, String position,
			int centerX, int centerY, int width, int height, int screenWidth, int screenHeight);

	void onNoTarget();
}
