// The start runner (host's part, not app code): run with `mvn -q test -Dtest=host.ProgramStart`.
// It starts the manifest's launcher activity under Robolectric, plays what Android and the device
// do around the app (AppHost: storage, sensors, services, surfaces; RobotHost: the robot stand-in
// plugged in as the USB accessory; the TTS engine and camera shadows) and saves a PNG of each
// screen it reaches in the build directory (screen_*.png). Each scenario is one method: start,
// go, goAndBack, aStar, settingsAndCollision, tutorial, lightAndExit, faceGallery, avatars,
// freePath (-Dtest=host.ProgramStart#go runs one; -Dhost.log=1 shows the app's log).
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.selrera.drawnmove.R;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RobotUsbShadow.class, ShadowTtsEngine.class, PreviewCameraShadow.class, FaceDetectorShadow.class})
public class ProgramStart {

	@Before
	public void device() {
		AppHost.prepareDevice();
	}

	@After
	public void end() {
		MainScreenUser.end();
	}

	/** An L of 6 cells: east along row 3, then south. */
	private static void drawL(ActivityDrawNMove a) {
		MainScreenUser.draw(a, new int[] {1, 3}, new int[] {1, 3}, new int[] {2, 3}, new int[] {3, 3}, new int[] {4, 3},
				new int[] {4, 4}, new int[] {4, 5}, new int[] {4, 6}, new int[] {4, 7});
	}

	/** Splash, then after 1200 ms the main screen, connected to the robot. */
	@Test
	public void start() {
		MainScreenUser.robot = RobotHost.attach(RuntimeEnvironment.getApplication(), 1);
		Activity splash = AppHost.launch();
		AppHost.advance(300);
		AppHost.saveScreen(splash, "screen_1_splash");
		AppHost.advance(1000);
		Activity main = AppHost.followStart(splash);
		assertNotNull("the splash started no activity", main);
		assertEquals(ActivityDrawNMove.class, main.getClass());
		AppHost.advance(100);
		AppHost.saveScreen(main, "screen_2_main");
		MainScreenUser.waitForStartUp();
		AppHost.saveScreen(main, "screen_3_main_ready");
	}

	/** GO along a drawn L: countdown, the robot drives and turns, the marker follows. */
	@Test
	public void go() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		MainScreenUser.waitForStartUp();
		drawL(a);
		AppHost.saveScreen(a, "screen_go_1_path");
		MainScreenUser.openDrawer(a);
		AppHost.saveScreen(a, "screen_go_2_drawer");
		MainScreenUser.press(a, R.id.button_start);
		AppHost.advance(1000);
		AppHost.saveScreen(a, "screen_go_3_countdown");
		MainScreenUser.runPlan();
		AppHost.advance(1500);
		AppHost.saveScreen(a, "screen_go_4_end");
		System.out.println("GO: robot turned " + Math.round(MainScreenUser.robot.turnedDegrees()) + " degrees, " + MainScreenUser.robot.received().size() + " frames received");
	}

	/** GO & BACK along the L: photo at the goal, turn about, the way back, the photo popup. */
	@Test
	public void goAndBack() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		MainScreenUser.waitForStartUp();
		drawL(a);
		MainScreenUser.press(a, R.id.button_start_goandback);
		AppHost.advance(3100);
		assertTrue("no photo popup", AppHost.runUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.btn_photo_cancel) != null && a.snapshot != null;
		}, 40000));
		AppHost.advance(500);
		AppHost.saveScreen(a, "screen_goback_1_photo");
		System.out.println("GO & BACK: robot turned " + Math.round(MainScreenUser.robot.turnedDegrees()) + " degrees in all");
	}

	/** A* mode: a wall, a start and a goal on either side, the path round the wall, GO. */
	@Test
	public void aStar() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		MainScreenUser.waitForStartUp();
		MainScreenUser.click(a, R.id.path_setting_btn);
		Dialog d = ShadowDialog.getLatestDialog();
		((RadioGroup) d.findViewById(R.id.radio_group_drivemode)).check(R.id.radio_astar);
		AppHost.saveScreen(a, "screen_astar_1_settings");
		((Button) d.findViewById(R.id.btn_setting_ok)).performClick();
		a.blockCheck.performClick();
		MainScreenUser.draw(a, new int[] {4, 0}, new int[] {4, 1}, new int[] {4, 2}, new int[] {4, 3}, new int[] {4, 4}, new int[] {4, 5});
		AppHost.saveScreen(a, "screen_astar_2_wall");
		a.blockCheck.performClick();
		MainScreenUser.draw(a, new int[] {3, 2});
		MainScreenUser.draw(a, new int[] {5, 2});
		AppHost.saveScreen(a, "screen_astar_3_path");
		MainScreenUser.press(a, R.id.button_start);
		MainScreenUser.runPlan();
		AppHost.advance(1500);
		AppHost.saveScreen(a, "screen_astar_4_end");
		System.out.println("A*: " + ActivityDrawNMove.pathPoints.length + " cells, robot turned " + Math.round(MainScreenUser.robot.turnedDegrees()) + " degrees");
		// a goal walled in all round: nothing is planned, a message says so
		a.blockCheck.performClick();
		MainScreenUser.draw(a, new int[] {0, 6}, new int[] {1, 6}, new int[] {2, 6}, new int[] {2, 7}, new int[] {2, 8}, new int[] {1, 8}, new int[] {0, 8});
		a.blockCheck.performClick();
		MainScreenUser.draw(a, new int[] {6, 7});
		MainScreenUser.draw(a, new int[] {0, 7});
		AppHost.saveScreen(a, "screen_astar_5_unreachable");
		System.out.println("A* walled-off goal: " + ShadowToast.getTextOfLatestToast());
	}

	/** Settings: grid 32, speed 7, collision on; GO; a jolt stops the run with the collision popup. */
	@Test
	public void settingsAndCollision() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		MainScreenUser.waitForStartUp();
		MainScreenUser.click(a, R.id.path_setting_btn);
		Dialog d = ShadowDialog.getLatestDialog();
		((RadioGroup) d.findViewById(R.id.radio_grid_option)).check(R.id.radio_grid_32);
		((SeekBar) d.findViewById(R.id.seekbar_drive_speed)).setProgress(7);
		((CheckBox) d.findViewById(R.id.checkbox_collision)).performClick();
		((SeekBar) d.findViewById(R.id.seekBar_sensitiveness)).setProgress(5);
		AppHost.saveScreen(a, "screen_settings_1_dialog");
		((Button) d.findViewById(R.id.btn_setting_ok)).performClick();
		AppHost.advance(100);
		MainScreenUser.draw(a, new int[] {2, 6}, new int[] {2, 6}, new int[] {3, 6}, new int[] {4, 6}, new int[] {5, 6}, new int[] {6, 6},
				new int[] {6, 7}, new int[] {6, 8}, new int[] {6, 9}, new int[] {6, 10});
		AppHost.saveScreen(a, "screen_settings_2_grid32");
		MainScreenUser.press(a, R.id.button_start);
		AppHost.advance(3100);
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {0f, 0f, SensorManager.GRAVITY_EARTH + 20f}).setTimestamp(1L).build());
		MainScreenUser.runPlan();
		AppHost.saveScreen(a, "screen_settings_3_collision");
		System.out.println("collision: robot turned " + Math.round(MainScreenUser.robot.turnedDegrees()) + " degrees");
	}

	/** The tutorial's steps over their views, then Back hides it. */
	@Test
	public void tutorial() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		MainScreenUser.waitForStartUp();
		MainScreenUser.click(a, R.id.btn_info);
		AppHost.advance(1200);
		AppHost.saveScreen(a, "screen_tutorial_1_draw");
		// the finger hint slides, fades and closes its popup
		assertTrue(AppHost.runUntil(() -> !a.tutorialDialog.isShowing(), 8000));
		MainScreenUser.draw(a, new int[] {1, 3}, new int[] {1, 3}, new int[] {2, 3}, new int[] {3, 3}, new int[] {4, 3}, new int[] {5, 3});
		AppHost.runUntil(() -> false, 1000);
		AppHost.saveScreen(a, "screen_tutorial_2_wheel");
		MainScreenUser.openDrawer(a);
		AppHost.advance(1000);
		AppHost.saveScreen(a, "screen_tutorial_3_drawer");
		// Only the key down is sent; a real Back press also sends the key up.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.advance(1000);
		AppHost.saveScreen(a, "screen_tutorial_4_hidden");
	}

	/** The light button twice, then Back, the exit dialog, Yes: the activity ends and the link closes. */
	@Test
	public void lightAndExit() {
		ActivityDrawNMove a = MainScreenUser.start(1);
		MainScreenUser.waitForStartUp();
		MainScreenUser.click(a, R.id.textView_btn_light);
		AppHost.runUntil(() -> MainScreenUser.robot.leds()[0], 3000);
		System.out.println("light on: LEDs " + java.util.Arrays.toString(MainScreenUser.robot.leds()));
		MainScreenUser.click(a, R.id.textView_btn_light);
		AppHost.runUntil(() -> !MainScreenUser.robot.leds()[0], 3000);
		System.out.println("light off: LEDs " + java.util.Arrays.toString(MainScreenUser.robot.leds()));
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AppHost.advance(500);
		AppHost.saveScreen(a, "screen_exit_1_dialog");
		Dialog d = ShadowDialog.getLatestDialog();
		((Button) d.findViewById(R.id.btn_yes)).performClick();
		AppHost.finishAll();
		AppHost.runUntil(() -> !MainScreenUser.robot.received(0x11).isEmpty(), 3000);
		System.out.println("exit: finishing " + a.isFinishing() + ", disconnect frames at the robot " + MainScreenUser.robot.received(0x11).size());
	}

	/** The face gallery: add, refuse, edit and delete faces from camera frames. */
	@Test
	public void faceGallery() {
		FaceGalleryScenario.run();
	}

	/** The avatar gallery and editor: apply, edit with voice settings and preview, save, back, delete. */
	@Test
	public void avatars() {
		AvatarScenario.run();
	}

	/** Canvas mode: a free line drawn, driven by the robot to its stop; its colour picked. */
	@Test
	public void freePath() {
		FreePathScenario.run();
	}
}
