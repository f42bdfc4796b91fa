package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SlidingDrawer;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TutorialOverlayTest {

	private ActivityDrawNMove a;

	@Before
	public void start() {
		AppHost.prepareDevice();
		Activity splash = AppHost.launch();
		AppHost.advance(1300);
		// The 1300 ms let the splash screen ask for the next activity. If it hasn't, followStart
		// returns null.
		a = (ActivityDrawNMove) AppHost.followStart(splash);
		AppHost.advance(100);
	}

	@After
	public void end() {
		// Closed as a user leaves it, since the drawer's static drawing block outlives the activity.
		((SlidingDrawer) a.findViewById(R.id.slide)).close();
		AppHost.finishAll();
	}

	/** Grid mode: drawing area, then the steering wheel once a path is drawn, then the drawer's commands; Back hides. */
	@Test
	public void gridTutorialStepsInOrder() throws InterruptedException {
		a.findViewById(R.id.btn_info).performClick();
		AppHost.advance(1000);
		TutorialOverlay overlay = ActivityDrawNMove.getTutorialView(a);
		assertTrue(overlay.isShowing());
		// The first grid step has an empty title.
		assertStep(overlay, R.id.view_draw, "");

		// The path is drawn through the overlay, which lets the touches pass to the drawing area.
		drag(0, 4, 5);
		assertStep(overlay, R.id.handle, "Command");

		((SlidingDrawer) a.findViewById(R.id.slide)).open();
		AppHost.advance(1000);
		assertStep(overlay, R.id.drawer_layout, "GO and Go&Back Commands");

		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.advance(1000);
		assertFalse(overlay.isShowing());
		assertEquals(View.GONE, overlay.getVisibility());
	}

	/** A* mode: wall box, wall, box again, start, goal, steering wheel, drawer's commands; GO ends it. */
	@Test
	public void aStarTutorialStepsInOrder() throws InterruptedException {
		a.findViewById(R.id.path_setting_btn).performClick();
		// The latest dialog is the settings dialog that the button just opened.
		Dialog settings = ShadowDialog.getLatestDialog();
		((RadioButton) settings.findViewById(R.id.radio_astar)).setChecked(true);
		settings.findViewById(R.id.btn_setting_ok).performClick();
		AppHost.advance(100);

		a.findViewById(R.id.btn_info).performClick();
		AppHost.advance(1000);
		TutorialOverlay overlay = ActivityDrawNMove.getTutorialView(a);
		assertStep(overlay, R.id.blockcheck, "Automatic Path Drawing");

		a.findViewById(R.id.blockcheck).performClick();
		AppHost.advance(1000);
		assertStep(overlay, R.id.view_draw, "Automatic Path Drawing");

		drag(2, 7, 2); // a wall of six cells
		assertStep(overlay, R.id.blockcheck, "Automatic Path Drawing");

		a.findViewById(R.id.blockcheck).performClick();
		AppHost.advance(1000);
		assertStep(overlay, R.id.txt_empty_tutorial1, "Automatic Path Drawing");

		drag(1, 1, 1); // the start
		assertStep(overlay, R.id.txt_empty_tutorial2, "Automatic Path Drawing");

		drag(1, 1, 5); // the goal, beyond the wall
		assertStep(overlay, R.id.handle, "Command");

		((SlidingDrawer) a.findViewById(R.id.slide)).open();
		AppHost.advance(1000);
		assertStep(overlay, R.id.drawer_layout, "GO and Go&Back Commands");

		a.findViewById(R.id.button_start).performClick();
		AppHost.advance(1000);
		assertFalse(overlay.isShowing());
	}

	/** A finger along row {@code row} of the drawing area from cell {@code from} to cell {@code to}, then a refresh tick. */
	private void drag(int from, int to, int row) throws InterruptedException {
		int cell = ViewMain.cellSize;
		int[][] points = new int[to - from + 1][];
		// Points are cell centres. For example, with a cell of 40, cell 2 of row 5 is (100, 220).
		for (int i = from; i <= to; i++)
			points[i - from] = new int[] {cell / 2 + i * cell, cell / 2 + row * cell};
		AppHost.drag(a, ActivityDrawNMove.drawView, points);
		Thread.sleep(300); // the refresh thread's ticks run the steering task
		AppHost.advance(1000);
	}

	private void assertStep(TutorialOverlay overlay, int viewId, String title) {
		// The title is read by reflection from the field named title, so renaming it breaks these
		// tests.
		assertEquals(title, ReflectionHelpers.getField(overlay, "title"));
		// The showcase centre must be exactly the point ViewTutorialTarget gives for that view.
		assertEquals(new ViewTutorialTarget(viewId, a).getPoint(), new Point(overlay.getShowcaseX(), overlay.getShowcaseY()));
	}
}
