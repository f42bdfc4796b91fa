// Stand-in for the Android device around the app under Robolectric (host's part, not app code):
// external storage mounted, the phone's accelerometer and proximity sensors, the manifest's
// services bound as Android would (bindService hands over the service's own binder), starting the
// manifest's launcher activity and the activities it starts, the surfaces of visible SurfaceViews,
// and a PNG of each screen (activity window plus its dialogs shown over it).
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

public final class AppHost {

	private static final Set<SurfaceView> created = new HashSet<SurfaceView>();
	private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<Class<?>, ServiceController<? extends Service>>();
	private static final List<ActivityController<? extends Activity>> started = new ArrayList<ActivityController<? extends Activity>>();

	private AppHost() {
	}

	/**
	 * What the phone has before the app starts: mounted storage, accelerometer and proximity, the
	 * manifest's services. With -Dhost.log the app's log goes to the console.
	 */
	public static void prepareDevice() {
		if (System.getProperty("host.log") != null)
			org.robolectric.shadows.ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		if (sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
			shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		if (sm.getDefaultSensor(Sensor.TYPE_PROXIMITY) == null)
			shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
		created.clear();
		started.clear();
		bindServices();
	}

	/**
	 * Creates each service of the manifest and registers its binder, so that bindService connects
	 * to it as Android would (Robolectric alone hands onServiceConnected a null binder).
	 */
	private static void bindServices() {
		Context app = RuntimeEnvironment.getApplication();
		services.clear();
		try {
			ServiceInfo[] infos = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
			for (ServiceInfo si : infos == null ? new ServiceInfo[0] : infos)
				bindService(Class.forName(si.name).asSubclass(Service.class));
		} catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Creates the service afresh and makes it the one bindService connects to; returns it. */
	public static <T extends Service> T bindService(Class<T> cls) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, cls);
		ServiceController<T> c = Robolectric.buildService(cls, intent).create();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), c.get().onBind(intent));
		services.put(cls, c);
		return c.get();
	}

	/** The running instance of a service of the manifest. */
	public static <T extends Service> T service(Class<T> cls) {
		return services.containsKey(cls) ? cls.cast(services.get(cls).get()) : null;
	}

	/** Starts the launcher activity named in the manifest, as the home screen would. */
	public static Activity launch() {
		Context c = RuntimeEnvironment.getApplication();
		Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		return start(intent);
	}

	/** Starts the activity that {@code from} asked for last, or returns null when it asked for none. */
	public static Activity followStart(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : start(next);
	}

	private static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
			started.add(c);
			Activity a = c.get();
			ShadowLooper.idleMainLooper();
			createSurfaces(a);
			frame(a);
			return a;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The app's end: every activity started here and not yet destroyed is paused, stopped and
	 * destroyed, as Android does when the user leaves it for good; then the services no client is
	 * bound to any more are destroyed.
	 */
	public static void finishAll() {
		for (ActivityController<? extends Activity> c : started) {
			if (!c.get().isDestroyed())
				c.pause().stop().destroy();
		}
		started.clear();
		ShadowLooper.idleMainLooper();
		// a bound service that no client holds any more is destroyed, as Android does; a connection
		// bound several times is unbound by one unbindService
		List<android.content.ServiceConnection> bound = new ArrayList<android.content.ServiceConnection>(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections());
		bound.removeAll(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections());
		if (bound.isEmpty()) {
			for (ServiceController<? extends Service> c : services.values())
				c.destroy();
			services.clear();
		}
	}

	/**
	 * A finger on the screen of {@code a}: down at the first point, moving through the others, up
	 * at the last; points are in {@code view}'s own pixels.
	 */
	public static void drag(Activity a, View view, int[]... points) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long t = android.os.SystemClock.uptimeMillis();
		for (int i = 0; i < points.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			MotionEvent ev = MotionEvent.obtain(t, t + 10 * i, action, at[0] + points[i][0], at[1] + points[i][1], 0);
			a.dispatchTouchEvent(ev);
			ev.recycle();
		}
		int[] last = points[points.length - 1];
		MotionEvent up = MotionEvent.obtain(t, t + 10 * points.length, MotionEvent.ACTION_UP, at[0] + last[0], at[1] + last[1], 0);
		a.dispatchTouchEvent(up);
		up.recycle();
		ShadowLooper.idleMainLooper();
		frame(a);
	}

	/**
	 * Lets real time and the main thread's clock run on together in frame steps until
	 * {@code done} holds; false when it still doesn't after {@code timeoutMs} of real time.
	 */
	public static boolean runUntil(java.util.function.BooleanSupplier done, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			advance(FRAME_MS);
			try {
				Thread.sleep(FRAME_MS);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		ShadowLooper.idleMainLooper();
		return true;
	}

	/** Whether a thread of the given class is running. */
	public static boolean threadRunning(Class<? extends Thread> cls) {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (cls.isInstance(t) && t.isAlive())
				return true;
		return false;
	}

	/** Runs the main thread's due tasks, then lets the clock move on by {@code ms}. */
	public static void advance(long ms) {
		ShadowLooper.idleMainLooper();
		for (long t = 0; t < ms; t += FRAME_MS) {
			ShadowLooper.idleMainLooper(Math.min(FRAME_MS, ms - t), java.util.concurrent.TimeUnit.MILLISECONDS);
			frames();
		}
	}

	/** How often the display shows a frame, in ms of the main thread's clock. */
	private static final long FRAME_MS = 50;

	/** The display shows a frame: every shown window (activities, dialogs) is drawn. */
	private static void frames() {
		for (View root : windowRoots()) {
			if (!root.isShown() || root.getWidth() == 0 || root.getHeight() == 0)
				continue;
			if (screen == null || screen.getWidth() < root.getWidth() || screen.getHeight() < root.getHeight())
				screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(screen));
		}
	}

	private static Bitmap screen = null;

	/** The display shows a frame of the activity's window: its views are drawn. */
	public static void frame(Activity a) {
		View decor = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
	}

	/**
	 * Gives each shown SurfaceView of the activity that has none yet its surface, as the window
	 * manager does: its holder's callbacks hear surfaceCreated and surfaceChanged.
	 */
	public static void createSurfaces(Activity a) {
		List<SurfaceView> views = new ArrayList<SurfaceView>();
		collect(a.getWindow().getDecorView(), views);
		for (SurfaceView sv : views) {
			if (!sv.isShown() || !created.add(sv))
				continue;
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(sv)).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
				cb.surfaceCreated(holder);
				cb.surfaceChanged(holder, PixelFormat.RGBA_8888, Math.max(1, sv.getWidth()), Math.max(1, sv.getHeight()));
			}
		}
	}

	private static void collect(View v, List<SurfaceView> out) {
		if (v instanceof SurfaceView)
			out.add((SurfaceView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/**
	 * Saves what the screen shows: the activity's window, then every other window in front of it
	 * (dialogs, overlays) drawn centred, as PNG in the build directory.
	 */
	public static File saveScreen(Activity a, String name) {
		View decor = a.getWindow().getDecorView();
		int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		decor.draw(canvas);
		Object token = ((WindowManager.LayoutParams) decor.getLayoutParams()).token;
		for (View root : windowRoots()) {
			// only the windows of this activity: its dialogs carry the activity's token
			if (root == decor || !root.isShown() || root.getWidth() == 0
					|| !(root.getLayoutParams() instanceof WindowManager.LayoutParams)
					|| ((WindowManager.LayoutParams) root.getLayoutParams()).token != token)
				continue;
			canvas.save();
			canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
			root.draw(canvas);
			canvas.restore();
		}
		File dir = new File(System.getProperty("build.dir", "target"));
		dir.mkdirs();
		File f = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return f;
	}

	private static List<View> windowRoots() {
		Object global = ReflectionHelpers.callStaticMethod(android.view.WindowManagerGlobal.class, "getInstance");
		List<View> views = ReflectionHelpers.getField(global, "mViews");
		return new ArrayList<View>(views);
	}
}
