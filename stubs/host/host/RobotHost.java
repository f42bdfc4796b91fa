// The host's part for the robot link (not app code): what Android and the device do around the
// app when the robot is plugged in. Use with @Config(shadows = RobotUsbShadow.class):
//   RobotStandIn robot = RobotHost.attach(application, 1);  // 1 Classic, 2 Bulldozer, 4 Sports
//   ...                                                       // run the main looper as usual
//   RobotHost.detach(application);                            // cable pulled: detach broadcast
// Call attach before starting the app's activity (bindAdkService alone when no robot is plugged
// in): a launch starts the app in a fresh process, so the link's process-wide singletons start
// anew; the AdkService is made bindable, as Android does; the robot stand-in is plugged in as the
// USB accessory with its permission granted; the phone gets a gyroscope that the robot turns.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.selrera.drawnmove.view.PathView;
import com.selrera.tyche.adk.AdkService;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AdkServiceManager;
import unnamed.ImuTracker;
import unnamed.SensorHub;

public final class RobotHost {

	private RobotHost() {
	}

	/** Plugs the robot stand-in of the given type in and returns it. */
	public static RobotStandIn attach(Application app, int robotType) {
		UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
		if (!(Shadow.extract(usb) instanceof RobotUsbShadow))
			throw new IllegalStateException("the test needs @Config(shadows = host.RobotUsbShadow.class)");
		bindAdkService(app);
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor gyroscope = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		if (gyroscope == null) {
			gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
			shadowOf(sm).addSensor(gyroscope);
		}
		RobotStandIn robot = new RobotStandIn(robotType, sm, gyroscope);
		RobotUsbShadow.robot = robot;
		UsbAccessory accessory = new UsbAccessory("Selrera", "Tyche", "robot stand-in", robot.firmware, null, "1");
		RobotUsbShadow port = (RobotUsbShadow) Shadow.extract(usb);
		port.setAttachedUsbAccessory(accessory);
		port.grantPermission(accessory);
		return robot;
	}

	/** The app's AdkService, created and made bindable as Android does for a declared service. */
	public static void bindAdkService(Application app) {
		// Only these three singletons and PathView.angles are reset here; any other static state
		// carries over from earlier tests, unlike a real fresh process.
		for (Class<?> c : new Class<?>[] { AdkServiceManager.class, ImuTracker.class, SensorHub.class })
			ReflectionHelpers.setStaticField(c, "instance", ReflectionHelpers.callConstructor(c));
		PathView.angles.clear();
		AppHost.bindService(AdkService.class);
	}

	/** Pulls the cable: the robot stops and the system broadcasts the accessory's detach. */
	public static void detach(Application app) {
		UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
		UsbAccessory[] list = usb.getAccessoryList();
		if (RobotUsbShadow.robot != null)
			RobotUsbShadow.robot.unplug();
		RobotUsbShadow.robot = null;
		((RobotUsbShadow) Shadow.extract(usb)).setAttachedUsbAccessory(null);
		Intent intent = new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
		if (list != null)
			intent.putExtra(UsbManager.EXTRA_ACCESSORY, list[0]);
		app.sendBroadcast(intent);
	}
}
