/*
 * Changes settings on the draw-and-move main screen through its settings dialog and checks their
 * effects. A grid option and a speed value must rebuild the grid, clear the path and set the
 * forward wheel value. A collision checkbox and a sensitivity must set a shake threshold that
 * decides whether a simulated accelerometer jolt stops a run and shows a photo popup. Sensor
 * listeners must go away when the screen finishes, and the tutorial overlay's showcase must follow
 * drawing, the handle and the drawer until back hides it.
 */
package com.selrera.drawnmove.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.view.ViewMain;

import host.AppHost;
import host.MainScreenUser;
import host.PictureCameraShadow;
import host.RobotUsbShadow;
import host.ShadowTtsEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensorManager;

import unnamed.TutorialOverlay;
import unnamed.ViewTutorialTarget;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RobotUsbShadow.class, ShadowTtsEngine.class, PictureCameraShadow.class})
public class MainScreenSettingsTest {

	@Before
	public void device() {
		AppHost.prepareDevice();
	}

	@After
	public void end() {
		MainScreenUser.end();
	}

	private static Dialog openSettings(ActivityDrawNMove a) {
		MainScreenUser.click(a, R.id.path_setting_btn);
		// The settings dialog is the newest dialog shown after the button click.
		return ShadowDialog.getLatestDialog();
	}

	private static void ok(Dialog d) {
		((Button) d.findViewById(R.id.btn_setting_ok)).performClick();
		AppHost.advance(100);
		// OK must have closed the dialog once 100 ms have passed.
		assertFalse(d.isShowing());
	}

	/** The left and right wheel values of the first forward command the robot got. */
	private static int[] firstForward() {
		// Frames are scanned in arrival order. Bytes 4 and 5 are masked to read unsigned, so 170
		// stays 170 instead of becoming -86.
		for (byte[] f : MainScreenUser.robot.received())
			if ((f[2] == 0x50 || f[2] == 0x57) && f[3] == 0x11)
				return new int[] {f[4] & 0xff, f[5] & 0xff};
		return null;
	}

	/** The number of turn commands (wheels running opposite ways) the robot got. */
	private static int turns() {
		int n = 0;
		for (byte[] f : MainScreenUser.robot.received())
			if ((f[2] == 0x50 || f[2] == 0x57) && (f[3] == 0x1f || f[3] == (byte) 0xf1))
				n++;
		return n;
	}

	@Test
	public void gridAndSpeedSettingsChangeTheDrawingAndTheRun() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		// The first cell is given twice, as a finger touching down and then moving within the same
		// cell.
		MainScreenUser.draw(a, new int[] {1, 2}, new int[] {1, 2}, new int[] {2, 2}, new int[] {3, 2});
		assertFalse(ViewMain.points.isEmpty());

		Dialog d = openSettings(a);
		((RadioGroup) d.findViewById(R.id.radio_grid_option)).check(R.id.radio_grid_32);
		((SeekBar) d.findViewById(R.id.seekbar_drive_speed)).setProgress(7);
		ok(d);

		// radio_grid_32 gives 16 divisions here, and the cell size is the draw view's width
		// divided by 16; the earlier path is cleared.
		assertEquals(16, ViewMain.gridDivisions);
		assertEquals(ActivityDrawNMove.drawView.getWidth() / 16, ViewMain.cellSize);
		assertTrue(ViewMain.points.isEmpty());

		MainScreenUser.draw(a, new int[] {2, 4}, new int[] {2, 4}, new int[] {3, 4}, new int[] {4, 4}, new int[] {5, 4});
		MainScreenUser.press(a, R.id.button_start);
		MainScreenUser.runPlan();
		int[] forward = firstForward();
		assertNotNull(forward);
		// With speed progress 7, both wheels get 170; MainScreenTest, with no speed setting, sees
		// 150.
		assertEquals(170, forward[0]);
		assertEquals(170, forward[1]);
	}

	/** Draws the L (one right turn), presses GO and jolts the phone by {@code jolt} m/s^2 as the robot sets off. */
	private static void runWithJolt(ActivityDrawNMove a, float jolt) {
		// East along row 3 from (1,3) to (4,3), then south to (4,6): one right turn.
		MainScreenUser.draw(a, new int[] {1, 3}, new int[] {1, 3}, new int[] {2, 3}, new int[] {3, 3}, new int[] {4, 3},
				new int[] {4, 4}, new int[] {4, 5}, new int[] {4, 6});
		MainScreenUser.press(a, R.id.button_start);
		// Advances 3100 ms after GO so the run has begun when the jolt arrives.
		AppHost.advance(3100);
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
		Sensor accel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Acceleration on z is gravity plus the jolt; x and y are zero, so the jolt is the only
		// excess over rest.
		org.robolectric.Shadows.shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
				.setValues(new float[] {0f, 0f, SensorManager.GRAVITY_EARTH + jolt}).setTimestamp(1L).build());
		MainScreenUser.runPlan();
	}

	@Test
	public void aJoltAboveTheCollisionThresholdStopsTheRunAndOneBelowDoesNot() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		Dialog d = openSettings(a);
		((CheckBox) d.findViewById(R.id.checkbox_collision)).performClick();
		((SeekBar) d.findViewById(R.id.seekBar_sensitiveness)).setProgress(10);
		ok(d);
		// Sensitivity 10 gives a threshold of 20; the jolts of 15 and 25 fall on either side of
		// it.
		assertEquals(20f, ActivityDrawNMove.getShakeThreshold(a), 0f);

		runWithJolt(a, 15f);
		// Below the threshold, the run finishes with its one turn.
		assertEquals(1, turns());

		runWithJolt(a, 25f);
		// The count staying at one means the second run stopped before its turn.
		assertEquals("the turn after the jolt was driven", 1, turns());
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertNotNull(popup.findViewById(R.id.image_photo));
	}

	@Test
	public void theMotionSensorsAreLetGoWhenTheScreenStops() {
		// Robot type 0; the activity itself is the registered sensor listener.
		ActivityDrawNMove a = MainScreenUser.start(0);
		ShadowSensorManager sensors = org.robolectric.Shadows.shadowOf((SensorManager) a.getSystemService(Context.SENSOR_SERVICE));
		assertTrue(sensors.hasListener(a));
		AppHost.finishAll();
		assertFalse(sensors.hasListener(a));
	}

	private static void assertShowcaseOn(TutorialOverlay overlay, int viewId, ActivityDrawNMove a) {
		// The target point is the view's centre in window coordinates.
		final Point p = new ViewTutorialTarget(viewId, a).getPoint();
		// Waits up to 3 s for the showcase to reach that point.
		assertTrue("showcase not on the view", AppHost.runUntil(() -> overlay.getShowcaseX() == p.x && overlay.getShowcaseY() == p.y, 3000));
	}

	@Test
	public void theTutorialStepsFromDrawingToTheWheelToTheDrawerAndBackHidesIt() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		MainScreenUser.click(a, R.id.btn_info);
		TutorialOverlay overlay = ActivityDrawNMove.getTutorialView(a);
		assertTrue(overlay.isShowing());
		// The tutorial starts on the drawing area.
		assertShowcaseOn(overlay, R.id.view_draw, a);

		MainScreenUser.draw(a, new int[] {1, 3}, new int[] {1, 3}, new int[] {2, 3}, new int[] {3, 3}, new int[] {4, 3}, new int[] {5, 3});
		// Drawing a line moves the showcase to the handle.
		assertShowcaseOn(overlay, R.id.handle, a);

		MainScreenUser.openDrawer(a);
		// Opening the drawer moves it onto the drawer layout.
		assertShowcaseOn(overlay, R.id.drawer_layout, a);

		// Back, sent to the activity, hides the overlay.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(overlay.isShowing());
	}
}
