/*
 * Computes where to place up to nine equally sized face candidates inside a container of a given
 * size. The constructor derives a large and a small cell size once. getPositions builds the
 * top-left corners for a count on every call, and getRects pairs those corners with the width and
 * height that getWidth and getHeight pick for the same count. Counts below 5 use large 2:3 cells
 * in two rows; counts from 5 use small cells in three rows.
 */
package unnamed;

import android.graphics.Rect;

/**
 * List of face candidate coordinates.
 *
 */
public class FeatureLayout {
	public static int layoutCount = 9;

	/**
	 * Spacing used both as outer margin and as the gap between cells; layouts 7 to 9 also use
	 * twice this value as the fixed left edge of their left column.
	 */
	private int unit = 30;
	private int cellSize;
	private int smallSize;
	private int width;
	private int height;
	private int smallWidth;
	private int smallHeight;
	private int centerX;
	private int centerY;

	/**
	 * Each array is rebuilt on every getPositions call for its count and holds one {x, y} row per
	 * part, the top-left corner of that part's rectangle.
	 */
	private int[][] positions1 = null;
	private int[][] positions2 = null;
	private int[][] positions3 = null;
	private int[][] positions4 = null;
	private int[][] positions5 = null;
	private int[][] positions6 = null;
	private int[][] positions7 = null;
	private int[][] positions8 = null;
	private int[][] positions9 = null;

	public FeatureLayout(int containerWidth, int containerHeight) {
		computeSizes(containerWidth, containerHeight);
	}

	/**
	 * Gets list of positions used by the designated count of parts.
	 *
	 * @param count Part count.
	 * @return      List of positions.
	 */
	public int[][] getPositions(int count) {
		// Any count outside 1 to 9, including zero and negatives, falls through to the 9-part
		// layout.
		int[][] positions = null;
		if (count == 1) {
			buildLayout1();
			positions = positions1;
		}
		else if (count == 2) {
			buildLayout2();
			positions = positions2;
		}
		else if (count == 3) {
			buildLayout3();
			positions = positions3;
		}
		else if (count == 4) {
			buildLayout4();
			positions = positions4;
		}
		else if (count == 5) {
			buildLayout5();
			positions = positions5;
		}
		else if (count == 6) {
			buildLayout6();
			positions = positions6;
		}
		else if (count == 7) {
			buildLayout7();
			positions = positions7;
		}
		else if (count == 8) {
			buildLayout8();
			positions = positions8;
		}
		else if (count == 9) {
			buildLayout9();
			positions = positions9;
		}
		else {
			buildLayout9();
			positions = positions9;
		}
		return positions;
	}

	/**
	 * Gets list of rectangles used by the designated count of parts.
	 *
	 * @param count Part count.
	 * @return      List of rectangles.
	 */
	public Rect[] getRects(int count) {
		int[][] pos = getPositions(count);
		int w = getWidth(count);
		int h = getHeight(count);
		// Only the first count positions are used; for count above 9, pos has 9 rows and the
		// 9-part layout's rectangles are returned. A negative count throws
		// NegativeArraySizeException.
		Rect[] rects = new Rect[Math.min(count, pos.length)];
		for (int i = 0; i < rects.length; i++) {
			rects[i] = new Rect(pos[i][0], pos[i][1], pos[i][0] + w, pos[i][1] + h);
		}
		return rects;
	}

	/**
	 * Gets ideal width.
	 *
	 * @param partCount Part count.
	 * @return          Ideal width.
	 */
	public int getWidth(int partCount) {
		// A count of 4 or less uses the large cell and 5 or more the small one, matching the cell
		// size the buildLayout method for that count uses; counts above 9 get small cells with the
		// 9-part corners.
		return (partCount < 5 ? width : smallWidth);
	}

	/**
	 * Gets ideal height.
	 *
	 * @param partCount Part count.
	 * @return          Ideal height.
	 */
	public int getHeight(int partCount) {
		return (partCount < 5 ? height : smallHeight);
	}

	/**
	 * Computes dimensions of candidates using the designated drawing area.
	 *
	 * @param containerWidth  Container width.
	 * @param containerHeight Container height.
	 */
	private void computeSizes(int containerWidth, int containerHeight) {
		// The large layout needs two cells of 2 x cellSize across plus six units, hence the divide
		// by 4, and two cells of 3 x cellSize down, hence the divide by 6. The smaller budget wins
		// so cells keep their 2:3 shape. For a 480 x 800 container: (480 - 180) / 4 = 75 and (800
		// - 180) / 6 = 103, so cellSize is 75 and cells are 150 x 225.
		int w = (containerWidth - unit * 6) / 4;
		int h = (containerHeight - unit * 6) / 6;
		if (w < h) {
			cellSize = w;
		}
		else {
			cellSize = h;
		}

		// The small layout fits three cells per row and column, so 6 x smallSize across and 9 x
		// smallSize down after eight units of margin. For 480 x 800: (480 - 240) / 6 = 40 and (800
		// - 240) / 9 = 62, so smallSize is 40 and small cells are 80 x 120.
		w = (containerWidth - unit * 8) / 6;
		h = (containerHeight - unit * 8) / 9;
		if (w < h) {
			smallSize = w;
		}
		else {
			smallSize = h;
		}

		centerX = containerWidth / 2;
		centerY = containerHeight / 2;

		width = cellSize * 2;
		height = cellSize * 3;

		smallWidth = smallSize * 2;
		smallHeight = smallSize * 3;
	}

	/**
	 * Builds positions for 1 part.
	 */
	private void buildLayout1() {
		positions1 = new int[1][2];
		// Centers the single cell; in the 480 x 800 example it starts at (165, 288).
		positions1[0][0] = centerX - width / 2;
		positions1[0][1] = centerY - height / 2;
	}

	/**
	 * Builds positions for 2 parts.
	 */
	private void buildLayout2() {
		positions2 = new int[2][2];
		// The two cells sit on either side of the center with a unit gap from it, so two units
		// apart; in the example their x values are 60 and 270.
		positions2[0][0] = centerX - width - unit;
		positions2[0][1] = centerY - height / 2;

		positions2[1][0] = centerX + unit;
		positions2[1][1] = centerY - height / 2;
	}

	/**
	 * Builds positions for 3 parts.
	 */
	private void buildLayout3() {
		positions3 = new int[3][2];
		positions3[0][0] = centerX - unit - width;
		positions3[0][1] = centerY - unit - height;

		positions3[1][0] = centerX + unit;
		positions3[1][1] = centerY - unit - height;

		// Since width is 2 x cellSize, subtracting cellSize centers the third cell horizontally
		// below the top pair.
		positions3[2][0] = centerX - cellSize;
		positions3[2][1] = centerY + unit;
	}

	/**
	 * Builds positions for 4 parts.
	 */
	private void buildLayout4() {
		positions4 = new int[4][2];
		positions4[0][0] = centerX - unit - width;
		positions4[0][1] = centerY - unit - height;

		positions4[1][0] = centerX + unit;
		positions4[1][1] = centerY - unit - height;

		positions4[2][0] = centerX - unit - width;
		positions4[2][1] = centerY + unit;

		positions4[3][0] = centerX + unit;
		positions4[3][1] = centerY + unit;
	}

	/**
	 * Builds positions for 5 parts.
	 */
	private void buildLayout5() {
		positions5 = new int[5][2];
		// Three rows of small cells are stacked around centerY with unit gaps: in the example the
		// top row spans y 190 to 310, the middle row 340 to 460 and the bottom row starts at 490.
		positions5[0][0] = centerX - smallWidth - unit;
		positions5[0][1] = centerY - smallHeight * 3 / 2 - unit;

		positions5[1][0] = centerX + unit;
		positions5[1][1] = centerY - smallHeight * 3 / 2 - unit;

		// Since smallWidth is 2 x smallSize, this centers the cell horizontally.
		positions5[2][0] = centerX - smallSize;
		positions5[2][1] = centerY - smallHeight / 2; 

		positions5[3][0] = centerX - smallWidth - unit;
		positions5[3][1] = centerY + smallHeight / 2 + unit;

		positions5[4][0] = centerX + unit;
		positions5[4][1] = centerY + smallHeight / 2 + unit;
	}

	/**
	 * Builds positions for 6 parts.
	 */
	private void buildLayout6() {
		positions6 = new int[6][2];
		positions6[0][0] = centerX - smallWidth - unit;
		positions6[0][1] = centerY - smallHeight * 3 / 2 - unit;

		positions6[1][0] = centerX + unit;
		positions6[1][1] = centerY - smallHeight * 3 / 2 - unit;

		positions6[2][0] = centerX - smallWidth - unit;
		positions6[2][1] = centerY - smallHeight / 2; 

		positions6[3][0] = centerX + unit;
		positions6[3][1] = centerY - smallHeight / 2; 

		positions6[4][0] = centerX - smallWidth - unit;
		positions6[4][1] = centerY + smallHeight / 2 + unit;

		positions6[5][0] = centerX + unit;
		positions6[5][1] = centerY + smallHeight / 2 + unit;
	}

	/**
	 * Builds positions for 7 parts.
	 */
	private void buildLayout7() {
		positions7 = new int[7][2];
		positions7[0][0] = centerX - smallWidth - unit;
		positions7[0][1] = centerY - smallHeight * 3 / 2 - unit;

		positions7[1][0] = centerX + unit;
		positions7[1][1] = centerY - smallHeight * 3 / 2 - unit;

		// The left column is fixed two units from the container's left edge, while the right
		// column starts two units past the centered cell; in the example this row's cells start at
		// x 60, 200 and 340.
		positions7[2][0] = unit * 2;
		positions7[2][1] = centerY - smallHeight / 2;

		positions7[3][0] = centerX - smallSize;
		positions7[3][1] = centerY - smallHeight / 2;

		positions7[4][0] = centerX + smallSize + unit * 2;
		positions7[4][1] = centerY - smallHeight / 2;				

		positions7[5][0] = centerX - smallWidth - unit;
		positions7[5][1] = centerY + smallHeight / 2 + unit;

		positions7[6][0] = centerX + unit;
		positions7[6][1] = centerY + smallHeight / 2 + unit;
	}

	/**
	 * Builds positions for 8 parts.
	 */
	private void buildLayout8() {
		positions8 = new int[8][2];
		positions8[0][0] = unit * 2;
		positions8[0][1] = centerY - smallHeight * 3 / 2 - unit;

		positions8[1][0] = centerX - smallSize;
		positions8[1][1] = centerY - smallHeight * 3 / 2 - unit;

		positions8[2][0] = centerX + smallSize + unit * 2;
		positions8[2][1] = centerY - smallHeight * 3 / 2 - unit;

		positions8[3][0] = unit * 2;
		positions8[3][1] = centerY - smallHeight / 2;

		positions8[4][0] = centerX - smallSize;
		positions8[4][1] = centerY - smallHeight / 2;

		positions8[5][0] = centerX + smallSize + unit * 2;
		positions8[5][1] = centerY - smallHeight / 2;

		// The last two parts return to the two-column placement of the 5- to 7-part layouts
		// instead of the three-column grid above them.
		positions8[6][0] = centerX - smallWidth - unit;
		positions8[6][1] = centerY + smallHeight / 2 + unit;

		positions8[7][0] = centerX + unit;
		positions8[7][1] = centerY + smallHeight / 2 + unit;
	}

	/**
	 * Builds positions for 9 parts.
	 */
	private void buildLayout9() {
		positions9 = new int[9][2];
		positions9[0][0] = unit * 2;
		positions9[0][1] = centerY - smallHeight * 3 / 2 - unit;

		positions9[1][0] = centerX - smallSize;
		positions9[1][1] = centerY - smallHeight * 3 / 2 - unit;

		positions9[2][0] = centerX + smallSize + unit * 2;
		positions9[2][1] = centerY - smallHeight * 3 / 2 - unit;

		positions9[3][0] = unit * 2;
		positions9[3][1] = centerY - smallHeight / 2;

		positions9[4][0] = centerX - smallSize;
		positions9[4][1] = centerY - smallHeight / 2;

		positions9[5][0] = centerX + smallSize + unit * 2;
		positions9[5][1] = centerY - smallHeight / 2;

		positions9[6][0] = unit * 2;
		positions9[6][1] = centerY + smallHeight / 2 + unit;

		positions9[7][0] = centerX - smallSize;
		positions9[7][1] = centerY + smallHeight / 2 + unit;

		positions9[8][0] = centerX + smallSize + unit * 2;
		positions9[8][1] = centerY + smallHeight / 2 + unit;
	}
}
