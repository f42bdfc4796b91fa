// The free-path scenario of the start runner (host's part, not app code): with the robot stand-in
// plugged in it reaches the main screen through the splash, chooses canvas mode in the settings
// dialog (which opens ActivityFreePath), draws an L on PathView, presses Start (the stand-in turns
// before the final stop), picks a colour that becomes the line's colour; then, in a fresh run
// without the robot, Start shows the toast. It saves a PNG of each screen (screen_freepath_*.png).
package host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.activities.ActivityFreePath;
import com.selrera.drawnmove.view.PathView;

import java.util.List;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ColorWheelView;

public final class FreePathScenario {

	private FreePathScenario() {
	}

	public static void run() {
		ActivityFreePath a = canvasMode(MainScreenUser.start(1), "screen_freepath_1_settings");
		ImageButton connect = (ImageButton) a.findViewById(R.id.imageButton_connect);
		assertTrue("not connected", AppHost.runUntil(() -> shadowOf(connect.getDrawable()).getCreatedFromResId() == R.drawable.connect_icon_on, 5000));
		AppHost.runUntil(() -> false, 600); // the gyroscope calibrates while the robot stands
		AppHost.saveScreen(a, "screen_freepath_2_screen");

		// an L: up the left side, then right
		PathView view = (PathView) a.findViewById(R.id.pathView);
		int x0 = view.getWidth() / 5, x1 = view.getWidth() * 4 / 5, y0 = view.getHeight() * 9 / 10, y1 = view.getHeight() / 4;
		long down = SystemClock.uptimeMillis();
		touch(a, view, down, MotionEvent.ACTION_DOWN, x0, y0);
		for (int y = y0 - 30; y >= y1; y -= 30)
			touch(a, view, down, MotionEvent.ACTION_MOVE, x0, y);
		for (int x = x0 + 30; x <= x1; x += 30)
			touch(a, view, down, MotionEvent.ACTION_MOVE, x, y1);
		touch(a, view, down, MotionEvent.ACTION_UP, x1, y1);
		AppHost.saveScreen(a, "screen_freepath_3_line");
		System.out.println("free path: angles " + PathView.angles);

		ImageButton start = (ImageButton) a.findViewById(R.id.imageButton_start);
		start.performClick();
		assertEquals(R.drawable.arrow_button_stop, shadowOf(start.getDrawable()).getCreatedFromResId());
		AppHost.advance(1000);
		AppHost.saveScreen(a, "screen_freepath_4_running");
		assertTrue("the run didn't end", AppHost.runUntil(() -> start.isEnabled(), 30000));
		List<byte[]> frames = MainScreenUser.robot.received();
		assertArrayEquals("the last command is no stop", new byte[] {0x02, 0x04, 0x50, 0, 0, 0, (byte) 0xA9, 0x03}, frames.get(frames.size() - 1));
		double turned = MainScreenUser.robot.turnedDegrees();
		System.out.println("free path: robot turned " + Math.round(turned) + " degrees");
		assertTrue("turned " + turned, turned > 60 && turned < 150);
		AppHost.saveScreen(a, "screen_freepath_5_end");

		// the colour picker: lightness ring half way, hue straight above the centre, OK
		a.findViewById(R.id.imageButton_color_picker).performClick();
		AppHost.advance(100);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ColorWheelView wheel = find(dialog.getWindow().getDecorView());
		int s = wheel.getWidth();
		touch(null, wheel, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, s - 3, s / 2);
		touch(null, wheel, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, s / 2, s / 2 - s / 8);
		AppHost.saveScreen(a, "screen_freepath_6_colour_picker");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.advance(100);
		int chosen = wheel.getColors()[1];
		// the line's edge (the shadow stroke covers its middle) shows the colour
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(frame));
		assertEquals("line colour", Integer.toHexString(chosen), Integer.toHexString(frame.getPixel(x0 + 35, (y0 + y1) / 2)));
		AppHost.saveScreen(a, "screen_freepath_7_coloured");

		// a fresh run without the robot: canvas mode again, Start shows the toast
		MainScreenUser.end();
		AppHost.prepareDevice();
		a = canvasMode(MainScreenUser.start(0), null);
		AppHost.runUntil(() -> false, 300); // the service's connection attempt finds no accessory
		a.findViewById(R.id.imageButton_start).performClick();
		AppHost.advance(100);
		assertEquals("Please check out the connection", ShadowToast.getTextOfLatestToast());
		AppHost.saveScreen(a, "screen_freepath_8_no_connection");
	}

	/** The settings dialog: canvas mode, OK; returns the free-path screen it opens. */
	private static ActivityFreePath canvasMode(ActivityDrawNMove main, String screen) {
		MainScreenUser.waitForStartUp();
		MainScreenUser.click(main, R.id.path_setting_btn);
		Dialog settings = ShadowDialog.getLatestDialog();
		((RadioGroup) settings.findViewById(R.id.radio_group_drivemode)).check(R.id.radio_drawoncanvas);
		if (screen != null)
			AppHost.saveScreen(main, screen);
		settings.findViewById(R.id.btn_setting_ok).performClick();
		Activity next = AppHost.followStart(main);
		assertTrue("canvas mode opened no free-path screen", next instanceof ActivityFreePath);
		return (ActivityFreePath) next;
	}

	/** A finger event on {@code v} at its own pixel (x, y), through the activity's window when given; a frame follows. */
	private static void touch(ActivityFreePath a, View v, long down, int action, int x, int y) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, a == null ? x : at[0] + x, a == null ? y : at[1] + y, 0);
		if (a == null)
			v.dispatchTouchEvent(ev);
		else
			a.dispatchTouchEvent(ev);
		ev.recycle();
		AppHost.advance(50);
	}

	private static ColorWheelView find(View v) {
		if (v instanceof ColorWheelView)
			return (ColorWheelView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ColorWheelView w = find(((ViewGroup) v).getChildAt(i));
			if (w != null)
				return w;
		}
		return null;
	}
}
