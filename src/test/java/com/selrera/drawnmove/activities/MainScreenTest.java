package com.selrera.drawnmove.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.view.ViewMain;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import host.AppHost;
import host.MainScreenUser;
import host.PictureCameraShadow;
import host.RobotStandIn;
import host.RobotUsbShadow;
import host.ShadowTtsEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.PlanRunThread;
import unnamed.RefreshThread;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RobotUsbShadow.class, ShadowTtsEngine.class, PictureCameraShadow.class})
public class MainScreenTest {

	private RobotStandIn robot;

	@Before
	public void device() {
		AppHost.prepareDevice();
	}

	@After
	public void end() {
		MainScreenUser.end();
	}

	private ActivityDrawNMove startMainScreen(int robotType) {
		ActivityDrawNMove a = MainScreenUser.start(robotType);
		// Kept for the frame helpers below; the tests that expect the connection toast start with
		// type 0.
		robot = MainScreenUser.robot;
		return a;
	}

	/**
	 * The wheel commands the robot got, one letter per change: F forward, R and L turning on the
	 * spot clockwise and anti-clockwise, B backward; stops are left out.
	 */
	private List<String> moves() {
		List<String> out = new ArrayList<String>();
		for (byte[] f : wheelFrames()) {
			// direction byte: left wheel's sign in the high nibble, right wheel's in the low one
			// (1 forward, F backward, 0 still)
			int left = (f[3] >> 4) & 0xf, right = f[3] & 0xf;
			String m = left == 1 && right == 1 ? "F" : left == 1 && right == 0xf ? "R"
					: left == 0xf && right == 1 ? "L" : left == 0xf && right == 0xf ? "B" : null;
			// Stop codes such as 0x00 map to null and are skipped, and consecutive repeats of a
			// letter collapse into one.
			if (m != null && (out.isEmpty() || !out.get(out.size() - 1).equals(m)))
				out.add(m);
		}
		return out;
	}

	/** The wheel frames (P and W) the robot got, in order. */
	private List<byte[]> wheelFrames() {
		List<byte[]> out = new ArrayList<byte[]>();
		for (byte[] f : robot.received())
			if (f[2] == 0x50 || f[2] == 0x57)
				out.add(f);
		return out;
	}

	@Test
	public void launcherStartsTheMainScreen() {
		Activity splash = AppHost.launch();
		// Advances 1300 ms so the splash has started the next activity before its start intent is
		// followed.
		AppHost.advance(1300);
		Activity next = AppHost.followStart(splash);
		assertNotNull(next);
		assertEquals(ActivityDrawNMove.class, next.getClass());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void goDrivesAnLShapedPathWithOneRightTurn() {
		ActivityDrawNMove a = startMainScreen(1);
		// east along row 3, then south
		MainScreenUser.draw(a, new int[] {1, 3}, new int[] {1, 3}, new int[] {2, 3}, new int[] {3, 3}, new int[] {4, 3}, new int[] {4, 4}, new int[] {4, 5}, new int[] {4, 6}, new int[] {4, 7});
		// Copied now so the path as drawn is still available for the final check.
		List<Point> path = new ArrayList<Point>(ViewMain.points);
		assertTrue(path.toString(), path.size() >= 4);

		MainScreenUser.press(a, R.id.button_start);
		// The countdown text is visible right after GO.
		assertEquals(View.VISIBLE, ActivityDrawNMove.getCountdownText(a).getVisibility());
		MainScreenUser.runPlan();

		assertEquals(List.of("F", "R", "F"), moves());
		byte[] forward = null;
		for (byte[] f : wheelFrames())
			if (forward == null && f[3] == 0x11)
				forward = f;
		// The first frame with both wheels forward, speeds read unsigned.
		assertEquals(150, forward[4] & 0xff);
		assertEquals(150, forward[5] & 0xff);
		// The one right turn measures 88 degrees, give or take 5.
		assertEquals(88, robot.turnedDegrees(), 5);
		assertFalse(robot.wheelsRunning());
		// the robot marker is on the last cell
		Point last = path.get(path.size() - 1);
		// The marker's corner is the cell's coordinates times the cell size.
		assertEquals(last.x * ViewMain.cellSize, ViewMain.robotCell.left);
		assertEquals(last.y * ViewMain.cellSize, ViewMain.robotCell.top);
	}

	@Test
	public void theDrawnPathAndItsFlagEndOnTheFingersCell() {
		ActivityDrawNMove a = startMainScreen(0);
		// several move events in each cell, as a finger gives them
		MainScreenUser.draw(a, new int[] {1, 3}, new int[] {1, 3}, new int[] {1, 3}, new int[] {2, 3}, new int[] {2, 3}, new int[] {3, 3}, new int[] {3, 3});
		assertEquals(List.of(new Point(1, 3), new Point(2, 3), new Point(3, 3)), ViewMain.points);
		// The flag's left edge is the border inset plus 3 cells, the x of the last cell (3,3).
		assertEquals(ViewMain.borderInset + 3 * ViewMain.cellSize, ActivityDrawNMove.drawView.flagBounds.left);
	}

	/** The refresh threads alive now. */
	private static Set<Thread> refreshThreads() {
		Set<Thread> out = new HashSet<Thread>();
		// Scans every thread the JVM knows of and keeps only live RefreshThread instances.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof RefreshThread && t.isAlive())
				out.add(t);
		return out;
	}

	@Test
	public void theRefreshThreadEndsWithTheScreen() {
		Set<Thread> earlier = refreshThreads();
		startMainScreen(0);
		Set<Thread> mine = refreshThreads();
		// Threads left alive by earlier tests are removed, so only this screen's own threads
		// remain.
		mine.removeAll(earlier);
		assertFalse(mine.isEmpty());
		AppHost.finishAll();
		// Waits up to 2 s for all of them to end.
		assertTrue(AppHost.runUntil(() -> mine.stream().noneMatch(Thread::isAlive), 2000));
	}

	@Test
	public void goWithOneCellSaysThePathIsTooShortAndSendsNothing() {
		ActivityDrawNMove a = startMainScreen(1);
		MainScreenUser.draw(a, new int[] {2, 2}, new int[] {2, 2}, new int[] {2, 2});
		// Three touches in cell (2,2) give a single point.
		assertEquals(1, ViewMain.points.size());

		MainScreenUser.press(a, R.id.button_start);
		// Advances 3500 ms after GO; with a one-cell path, no wheel frame is sent and the
		// countdown ends hidden.
		AppHost.advance(3500);

		assertEquals("The path is too short.", ShadowToast.getTextOfLatestToast());
		assertTrue(wheelFrames().isEmpty());
		assertEquals(View.INVISIBLE, ActivityDrawNMove.getCountdownText(a).getVisibility());
	}

	@Test
	public void goWithoutRobotSaysSoAndStartsNothing() {
		ActivityDrawNMove a = startMainScreen(0);
		MainScreenUser.draw(a, new int[] {1, 3}, new int[] {2, 3}, new int[] {3, 3}, new int[] {4, 3});

		MainScreenUser.press(a, R.id.button_start);
		AppHost.advance(3500);

		assertEquals("Please check out the connection", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, ActivityDrawNMove.getCountdownText(a).getVisibility());
		// No PlanRunThread is alive after the connection toast.
		assertFalse(AppHost.threadRunning(PlanRunThread.class));
	}
}
