package com.selrera.drawnmove.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.view.PathView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import host.RobotHost;
import host.RobotStandIn;
import host.RobotUsbShadow;
import unnamed.ColorWheelView;
import unnamed.RotationThread;
import unnamed.SensorPollThread;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RobotUsbShadow.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityFreePathTest {

	/**
	 * Polls every 10 ms for up to ms milliseconds, idling the main looper each round so posted UI
	 * work runs while background threads make progress. It stops early once the condition holds,
	 * then asserts the condition. For example, 5000 allows at most 500 rounds.
	 */
	static void waitFor(long ms, BooleanSupplier condition) throws InterruptedException {
		for (long i = 0; i < ms / 10 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("condition not reached in " + ms + " ms", condition.getAsBoolean());
	}

	static void touch(View v, long down, int action, int x, int y) {
		// Every event of one gesture shares the same down time and carries the current time as its
		// event time, with no meta state.
		v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** A finger drawing an L (up, then right), the display rendering a frame after each move. */
	static void drawL(PathView view, int x, int y0, int y1, int x1) {
		// An off-screen bitmap the size of the view, so draw can run after each move the way a
		// display would render a frame.
		Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x, y0);
		// Moves up in 30-pixel steps; with y0 1000 and y1 550 that is 15 moves, ending exactly at
		// 550.
		for (int y = y0 - 30; y >= y1; y -= 30) {
			touch(view, down, MotionEvent.ACTION_MOVE, x, y);
			view.draw(frame);
		}
		// Then moves right in 30-pixel steps; with x 200 and x1 650 that is 15 moves, ending at
		// 650.
		for (int px = x + 30; px <= x1; px += 30) {
			touch(view, down, MotionEvent.ACTION_MOVE, px, y1);
			view.draw(frame);
		}
		touch(view, down, MotionEvent.ACTION_UP, x1, y1);
	}

	static ActivityFreePath start() {
		AppHost.prepareDevice();
		return Robolectric.buildActivity(ActivityFreePath.class).setup().get();
	}

	@Test
	public void anInterruptedSpeedPollEnds() throws Exception {
		// The poll thread gets the activity; it runs for 300 ms, is interrupted, and must have
		// finished within the 1 s join.
		SensorPollThread poll = new SensorPollThread(start());
		poll.start();
		Thread.sleep(300);
		poll.interrupt();
		poll.join(1000);
		assertTrue("the poll went on after its interrupt", !poll.isAlive());
	}

	@Test
	public void startDrivesTheDrawnLThroughTheRobotAndEndsWithAStop() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RobotStandIn robot = RobotHost.attach(app, 1);
		ActivityFreePath activity = start();
		ImageButton connect = (ImageButton) activity.findViewById(R.id.imageButton_connect);
		// The connect button switching to connect_icon_on signals the connection; this waits up to
		// 5 s for it.
		waitFor(5000, () -> shadowOf(connect.getDrawable()).getCreatedFromResId() == R.drawable.connect_icon_on);
		Thread.sleep(600); // the gyroscope's first samples calibrate ImuTracker while the robot stands

		// Up from y 1000 to 550 at x 200, then right to x 650, giving one right-angle corner.
		drawL((PathView) activity.findViewById(R.id.pathView), 200, 1000, 550, 650);
		ImageButton startButton = (ImageButton) activity.findViewById(R.id.imageButton_start);
		startButton.performClick();
		// While the run lasts, the button shows the stop icon; the run counts as over once the
		// button is enabled again, which is awaited for up to 30 s.
		assertEquals(R.drawable.arrow_button_stop, shadowOf(startButton.getDrawable()).getCreatedFromResId());
		waitFor(30000, () -> startButton.isEnabled());

		assertEquals(R.drawable.arrow_button, shadowOf(startButton.getDrawable()).getCreatedFromResId());
		List<byte[]> frames = robot.received();
		// the last command stops both wheels: P with direction 0, 0, 0
		assertArrayEquals(new byte[] { 0x02, 0x04, 0x50, 0, 0, 0, (byte) 0xA9, 0x03 }, frames.get(frames.size() - 1));
		double turned = robot.turnedDegrees();
		// One corner should give roughly a quarter turn; 60 to 150 degrees is a wide window around
		// it.
		assertTrue("turned " + turned, turned > 60 && turned < 150);
	}

	@Test
	public void theColourPickedInTheDialogBecomesTheLineColour() throws Exception {
		RobotHost.bindAdkService(RuntimeEnvironment.getApplication());
		ActivityFreePath activity = start();
		activity.findViewById(R.id.imageButton_color_picker).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The wheel is found by a depth-first search of the dialog's view tree.
		ColorWheelView wheel = find(dialog.getWindow().getDecorView(), ColorWheelView.class);
		int s = wheel.getWidth();
		assertTrue(s > 0);
		long down = SystemClock.uptimeMillis();
		// Two DOWN events and no UP, each setting one part of the colour.
		touch(wheel, down, MotionEvent.ACTION_DOWN, s - 3, s / 2);         // lightness ring, half way
		touch(wheel, down, MotionEvent.ACTION_DOWN, s / 2, s / 2 - s / 8); // hue disc, straight above
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		// Element 1 of getColors is the colour compared with the line below; element 0 is not
		// checked.
		int[] chosen = wheel.getColors();
		float[] hsv = new float[3];
		Color.colorToHSV(chosen[1], hsv);
		// The point straight above the centre reads as hue 90 degrees, and half way along the ring
		// reads as value 0.5.
		assertEquals(90f, hsv[0], 1f);
		assertEquals(0.5f, hsv[2], 0.01f);
		// the line drawn next has that colour at its edge (the shadow stroke covers its middle)
		PathView view = (PathView) activity.findViewById(R.id.pathView);
		long d2 = SystemClock.uptimeMillis();
		// A vertical stroke at x 300 from y 600 up to y 300: one DOWN, then 10 MOVE events and no
		// UP, so the line is still being drawn when the frame is rendered.
		for (int y = 600; y >= 300; y -= 30)
			touch(view, d2, y == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 300, y);
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(frame));
		// The pixel 35 px right of the stroke centre, at y 450, lies on the coloured edge.
		// Comparing hex strings shows both colours readably on failure.
		assertEquals(Integer.toHexString(chosen[1]), Integer.toHexString(frame.getPixel(300 + 35, 450)));
	}

	@Test
	public void startWithoutAConnectionShowsTheToastAndTurnsNothing() throws Exception {
		RobotHost.bindAdkService(RuntimeEnvironment.getApplication());
		ActivityFreePath activity = start();
		ShadowLooper.idleMainLooper();
		Thread.sleep(300); // the service's connection attempt finds no accessory
		ShadowLooper.idleMainLooper();

		drawL((PathView) activity.findViewById(R.id.pathView), 200, 1000, 550, 650);
		activity.findViewById(R.id.imageButton_start).performClick();
		ShadowLooper.idleMainLooper();
		// Start checks the connection first: it shows the toast and never begins a RotationThread.
		assertEquals("Please check out the connection", ShadowToast.getTextOfLatestToast());
		assertFalse(AppHost.threadRunning(RotationThread.class));
	}

	static <T> T find(View v, Class<T> type) {
		// Returns the first view of the given type in depth-first order, or null if none is found.
		if (type.isInstance(v))
			return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}
}
