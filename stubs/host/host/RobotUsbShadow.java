// Stand-in for the phone's USB accessory port under Robolectric (host's part, not app code):
// while RobotHost has attached the robot stand-in, UsbManager.openAccessory hands the app one end
// of a fresh cable whose other end the robot serves; otherwise Robolectric's own answer.
// Tests and the start runner use it with @Config(shadows = RobotUsbShadow.class).
package host;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowUsbManager;

@Implements(UsbManager.class)
public class RobotUsbShadow extends ShadowUsbManager {

	/** The robot at the other end of the attached accessory, or null. */
	static RobotStandIn robot;

	@Implementation
	protected ParcelFileDescriptor openAccessory(UsbAccessory accessory) {
		// While a robot is attached, the accessory argument is ignored.
		return robot == null ? super.openAccessory(accessory) : robot.open();
	}

	@Resetter
	public static void reset() {
		if (robot != null)
			robot.unplug();
		robot = null;
		ShadowUsbManager.reset();
	}
}
