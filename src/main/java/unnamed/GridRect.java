package unnamed;

/**
 * The rectangle of the grid cell the robot marker is on.
 */
public class GridRect {
	public int left, top, right, bottom;
	public boolean active;

	/**
	 * Leaves every bound at 0 and active false.
	 */
	public GridRect() {
	}

	public GridRect(int left, int top, int right, int bottom, boolean active) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.active = active;
	}
}
