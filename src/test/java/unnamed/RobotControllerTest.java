package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.RobotHost;
import host.RobotStandIn;
import host.RobotUsbShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RobotUsbShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RobotControllerTest {

	@Test
	public void aTurnEndsWhenTheGyroscopeHeadingHasTurnedFarEnough() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RobotStandIn robot = RobotHost.attach(app, 1);
		RobotController controller = new RobotController(app);
		controller.start();
		AccessoryRobotLinkTest.waitFor(() -> controller.started && robot.received(0x66).size() > 0);
		Thread.sleep(600); // the gyroscope's first samples calibrate ImuTracker while the robot stands

		final boolean[] finished = { false };
		controller.move(1, 250, 88, () -> finished[0] = true);
		AccessoryRobotLinkTest.waitFor(() -> finished[0]);

		assertEquals(88, robot.turnedDegrees(), 15);
	}
}
