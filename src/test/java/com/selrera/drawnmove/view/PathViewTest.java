/*
 * Drives PathView with synthetic touch gestures and checks what it derives from them. For an
 * L-shaped stroke it checks the static angles list, for a batched move one touch point per sample,
 * and after a colour change the colour of later frames. The helpers build a stroke as 30 px steps
 * and replay it as a down, moves and an up, each event followed by a draw into a scratch canvas.
 */
package com.selrera.drawnmove.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.RobotUsbShadow;
import unnamed.PathPosition;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RobotUsbShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathViewTest {

	/** A finger drawing through the points, the display rendering a frame after each move. */
	static void draw(View view, int[][] points) {
		// Width and height are raised to at least 1 because createBitmap rejects a zero size,
		// which a view without layout would report.
		Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			// The first point is the down, the last the up, and the rest moves; with a single
			// point the down case wins and no up is sent.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Event times step 16 ms per point from the shared down time.
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * i, action, points[i][0], points[i][1], 0));
			view.draw(frame);
		}
	}

	/** Up the screen in 30 px steps from (x, y0) to (x, y1), then right to (x1, y1). */
	static int[][] letterL(int x, int y0, int y1, int x1) {
		// n steps up and m steps right, 30 px each; letterL(200, 1500, 900, 800) gives n = 20, m =
		// 20 and 41 points, with the corner (200, 900) counted once. Integer division truncates,
		// so a distance that is not a multiple of 30 leaves the stroke short of its end point.
		int n = (y0 - y1) / 30, m = (x1 - x) / 30;
		int[][] p = new int[n + m + 1][];
		for (int i = 0; i <= n; i++)
			p[i] = new int[] { x, y0 - 30 * i };
		for (int j = 1; j <= m; j++)
			p[n + j] = new int[] { x + 30 * j, y1 };
		return p;
	}

	@Test
	public void anLDrawnUpThenRightGivesStraightAnglesThenARightAngle() {
		PathView view = new PathView(RuntimeEnvironment.getApplication(), null);
		view.layout(0, 0, 1080, 1920);
		draw(view, letterL(200, 1500, 900, 800));

		// At least six angles are required, so the stroke must yield several segments; the failure
		// message prints the whole list.
		assertTrue("angles " + PathView.angles, PathView.angles.size() >= 6);
		// The upward leg reads 0 and the final rightward leg -90, and the loop allows only values
		// in that closed quarter, which covers the corner's in-between angles.
		assertEquals(0, (int) PathView.angles.get(0));
		assertEquals(-90, (int) PathView.angles.get(PathView.angles.size() - 1));
		for (int a : PathView.angles)
			assertTrue("angles " + PathView.angles, a == 0 || a == -90 || (a < 0 && a > -90));
	}

	@Test
	public void eachSampleOfABatchedMoveKeepsItsOwnPoint() {
		PathView view = new PathView(RuntimeEnvironment.getApplication(), null);
		view.layout(0, 0, 1080, 1920);
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 1000, 0));
		// one move event carrying two earlier samples
		MotionEvent move = MotionEvent.obtain(down, down + 8, MotionEvent.ACTION_MOVE, 200, 970, 0);
		// Each addBatch makes the previous position historical and its own position the current
		// one, so the event ends with historical y values 970 and 940 and current y 910.
		move.addBatch(down + 16, 200, 940, 1, 1, 0);
		move.addBatch(down + 24, 200, 910, 1, 1, 0);
		view.dispatchTouchEvent(move);

		List<Integer> ys = new ArrayList<Integer>();
		for (PathPosition p : view.touchPoints)
			ys.add((int) p.y);
		// The down point, then every historical sample, then the current one, in time order and
		// none merged.
		assertEquals(List.of(1000, 970, 940, 910), ys);
	}

	@Test
	public void aCycledLineColourStaysOnTheFollowingFrames() {
		PathView view = new PathView(RuntimeEnvironment.getApplication(), null);
		view.layout(0, 0, 1080, 1920);
		draw(view, letterL(200, 1500, 900, 800));
		view.cycleLineColor(); // the first colour, white
		Bitmap frame = null;
		// Two frames are drawn after the change and only the last is checked, so the colour must
		// survive a redraw rather than apply to a single frame; y 1200 lies on the upward leg
		// between 1500 and 900.
		for (int i = 0; i < 2; i++) {
			frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(frame));
		}
		// the line's edge (the shadow stroke covers its middle)
		assertEquals(Integer.toHexString(Color.WHITE), Integer.toHexString(frame.getPixel(200 + 35, 1200)));
	}
}
