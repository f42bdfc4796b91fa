/*
 * Drives the draw-and-move main screen in A* mode through MainScreenUser and checks path planning
 * around drawn walls. With a wall between start and goal, the planned path skirts the wall and the
 * robot receives forward and left-turn commands in order. With the goal enclosed by walls, no path
 * is planned and a toast explains why. Robot USB, text-to-speech and camera are replaced by
 * shadows; each test prepares the device first and ends the screen afterwards.
 */
package com.selrera.drawnmove.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.RadioGroup;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.view.ViewMain;

import java.util.ArrayList;
import java.util.List;

import host.MainScreenUser;
import host.PictureCameraShadow;
import host.RobotUsbShadow;
import host.ShadowTtsEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RobotUsbShadow.class, ShadowTtsEngine.class, PictureCameraShadow.class})
public class AStarModeTest {

	@Before
	public void device() {
		AppHost.prepareDevice();
	}

	@After
	public void end() {
		MainScreenUser.end();
	}

	/** Settings: drive mode A*, OK; then the wall box is on. */
	private static void chooseAStar(ActivityDrawNMove a) {
		MainScreenUser.click(a, R.id.path_setting_btn);
		Dialog d = ShadowDialog.getLatestDialog();
		((RadioGroup) d.findViewById(R.id.radio_group_drivemode)).check(R.id.radio_astar);
		((Button) d.findViewById(R.id.btn_setting_ok)).performClick();
		AppHost.advance(100);
		assertFalse(d.isShowing());
		// The first click turns the wall box on, so the cells drawn next become walls;
		// tapStartAndGoal clicks it again to turn it off.
		a.blockCheck.performClick();
		assertTrue(a.blockCheck.isChecked());
	}

	/** With the wall box off, taps on a start and then a goal cell. */
	private static void tapStartAndGoal(ActivityDrawNMove a, int[] start, int[] goal) {
		// Toggles the box back off so the two draws mark a start and a goal instead of walls. This
		// relies on chooseAStar having left the box checked.
		a.blockCheck.performClick();
		MainScreenUser.draw(a, start);
		MainScreenUser.draw(a, goal);
	}

	@Test
	public void goDrivesThePathPlannedRoundTheWall() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		chooseAStar(a);
		// a wall down column 4 from the top to row 5
		MainScreenUser.draw(a, new int[] {4, 0}, new int[] {4, 1}, new int[] {4, 2}, new int[] {4, 3}, new int[] {4, 4}, new int[] {4, 5});
		tapStartAndGoal(a, new int[] {3, 2}, new int[] {5, 2});

		// down column 3 to row 6, across, up column 5: 10 moves
		int[][] path = ActivityDrawNMove.pathPoints;
		// 11 cells for 10 moves: from (3,2) down to (3,6) is 4 moves, across to (5,6) is 2, and up
		// to (5,2) is 4.
		assertEquals(11, path.length);
		assertEquals(3, path[0][0]);
		assertEquals(2, path[0][1]);
		assertEquals(5, path[10][0]);
		assertEquals(2, path[10][1]);
		// No cell of the wall, column 4 at rows 0 to 5, may appear on the path.
		for (int[] c : path)
			assertFalse(c[0] == 4 && c[1] <= 5);
		assertEquals(11, ViewMain.points.size());

		MainScreenUser.press(a, R.id.button_start);
		MainScreenUser.runPlan();

		// south, then a left turn to the east and a left turn to the north
		List<String> moves = new ArrayList<String>();
		// Byte 2 is the command, 0x50 or 0x57, and byte 3 the wheel directions: 0x11 means both
		// wheels forward, 0xf1 means left back and right forward. Consecutive repeats of a letter
		// collapse into one, so each straight run or turn counts once.
		for (byte[] f : MainScreenUser.robot.received())
			if ((f[2] == 0x50 || f[2] == 0x57) && (f[3] == 0x11 || f[3] == (byte) 0xf1)) {
				String m = f[3] == 0x11 ? "F" : "L";
				if (moves.isEmpty() || !moves.get(moves.size() - 1).equals(m))
					moves.add(m);
			}
		assertEquals(List.of("F", "L", "F", "L", "F"), moves);
		// Two quarter turns to the left sum to -180 degrees here, with 8 degrees of slack.
		assertEquals(-180, MainScreenUser.robot.turnedDegrees(), 8);
	}

	@Test
	public void aWalledOffGoalPlansNothingAndSaysSo() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		chooseAStar(a);
		// a ring of walls round cell (5,5)
		MainScreenUser.draw(a, new int[] {4, 4}, new int[] {5, 4}, new int[] {6, 4}, new int[] {6, 5}, new int[] {6, 6},
				new int[] {5, 6}, new int[] {4, 6}, new int[] {4, 5});
		// The start (1,1) is outside the ring and the goal (5,5) inside it.
		tapStartAndGoal(a, new int[] {1, 1}, new int[] {5, 5});

		assertNull(ActivityDrawNMove.pathPoints);
		assertEquals("The goal can't be reached.", ShadowToast.getTextOfLatestToast());
		// Only one point stays on the view; no planned path is added to it.
		assertEquals(1, ViewMain.points.size());
	}
}
