// The user's hand on the main screen under Robolectric (host's part, not app code): reaches the
// main screen through the splash as a user does (the robot stand-in plugged in first when asked),
// draws through grid cells with one finger, presses the drawer's buttons and waits while the
// program drives its plan. Used by the start runner and the tests.
package host;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

import org.robolectric.RuntimeEnvironment;

import unnamed.PlanRunThread;
import unnamed.ReturnRunThread;

public final class MainScreenUser {

	private MainScreenUser() {
	}

	/** The robot plugged in by the last {@link #start}, or null. */
	public static RobotStandIn robot;

	/**
	 * Through the splash to the main screen; robotType 0 plugs no robot in, else the robot of that
	 * type (1 Classic, 2 Bulldozer, 4 Sports) and waits until the screen shows it connected.
	 */
	public static ActivityDrawNMove start(int robotType) {
		robot = null;
		if (robotType == 0)
			RobotHost.bindAdkService(RuntimeEnvironment.getApplication());
		else
			robot = RobotHost.attach(RuntimeEnvironment.getApplication(), robotType);
		Activity splash = AppHost.launch();
		AppHost.advance(1300);
		final ActivityDrawNMove a = (ActivityDrawNMove) AppHost.followStart(splash);
		// as in a fresh process, the screen's shared drawing state starts empty (ViewMain is loaded
		// only now, after the splash measured the screen, as in the app)
		ViewMain.points.clear();
		ViewMain.brushPoints.clear();
		ViewMain.blocked = false;
		ActivityDrawNMove.pathList = null;
		ActivityDrawNMove.pathPoints = null;
		if (robotType != 0)
			assertTrue("no connection", AppHost.runUntil(() -> ActivityDrawNMove.getAdkConnection(a).isConnected()
					&& a.robotFrontOffset > 0, 5000));
		return a;
	}

	/** The test's end: the app's activities end, then the cable is pulled. */
	public static void end() {
		AppHost.finishAll();
		if (robot != null)
			RobotHost.detach(RuntimeEnvironment.getApplication());
		robot = null;
	}

	/** One finger down on the first cell, moving through the others, up on the last. */
	public static void draw(ActivityDrawNMove a, int[]... cells) {
		int[][] pts = new int[cells.length][];
		for (int i = 0; i < cells.length; i++)
			pts[i] = new int[] {cells[i][0] * ViewMain.cellSize + ViewMain.cellSize / 2, cells[i][1] * ViewMain.cellSize + ViewMain.cellSize / 2};
		AppHost.drag(a, ActivityDrawNMove.drawView, pts);
	}

	/** Swipes the steering wheel up to open the drawer. */
	public static void openDrawer(ActivityDrawNMove a) {
		// Calls the drawer's open() directly, with no touch events, so the app's swipe handling is
		// never exercised, unlike a user's swipe on the wheel.
		ActivityDrawNMove.getSlideDrawer(a).open();
		AppHost.advance(100);
	}

	/** Presses a button of the drawer (GO, GO & BACK), opening the drawer first. */
	public static void press(ActivityDrawNMove a, int id) {
		openDrawer(a);
		((Button) a.findViewById(id)).performClick();
		AppHost.createSurfaces(a);
	}

	/** Clicks a view of the screen. */
	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
		AppHost.advance(50);
	}

	/** Lets the countdown run out and waits until the program has driven its plan (and the way back). */
	public static void runPlan() {
		AppHost.advance(3100);
		assertTrue("the run didn't end", AppHost.runUntil(() -> !AppHost.threadRunning(PlanRunThread.class)
				&& !AppHost.threadRunning(ReturnRunThread.class), 30000));
		AppHost.advance(100);
	}

	/** Lets time pass until the start-up dialog and the finger hint are gone. */
	public static void waitForStartUp() {
		AppHost.advance(5100);
		AppHost.advance(4000);
	}
}
