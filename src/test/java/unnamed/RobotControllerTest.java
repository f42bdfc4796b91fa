package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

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
		// The move must not start before the controller reports started and the robot has received
		// a 0x66 message.
		AccessoryRobotLinkTest.waitFor(() -> controller.started && robot.received(0x66).size() > 0);
		Thread.sleep(600); // the gyroscope's first samples calibrate ImuTracker while the robot stands

		final boolean[] finished = { false };
		controller.move(1, 250, 88, () -> finished[0] = true);
		AccessoryRobotLinkTest.waitFor(() -> finished[0]);

		// The degrees the robot really turned must be within 15 of the 88 asked for.
		assertEquals(88, robot.turnedDegrees(), 15);
	}

	@Test
	public void stopRightAfterStartHasNothingToReset() {
		Application app = RuntimeEnvironment.getApplication();
		RobotHost.bindAdkService(app);
		RobotController controller = new RobotController(app);
		controller.start();
		// stop() straight after start() must not throw.
		controller.stop();
	}

	@Test
	public void subscribingAgainAndAgainLeavesNoSensorThreadsBehind() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// A gyroscope is added only when none exists, so subscribe always finds one.
		if (sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null)
			shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
		SensorHub hub = ReflectionHelpers.callConstructor(SensorHub.class);
		VectorSensorListener listener = (x, y, z, accuracy, timestamp) -> {};
		long before = sensorThreads();
		for (int i = 0; i < 5; i++) {
			hub.subscribe(app, Sensor.TYPE_GYROSCOPE, listener);
			hub.unsubscribe(app, Sensor.TYPE_GYROSCOPE, listener);
		}
		// Sensor threads may end a little later, so the test waits up to 100 x 10 ms for the count
		// to fall back.
		for (int i = 0; i < 100 && sensorThreads() > before; i++)
			Thread.sleep(10);

		assertEquals(before, sensorThreads());
	}

	private static long sensorThreads() {
		// Only live threads named exactly sensor_thread are counted. If that thread is renamed,
		// the test passes without checking anything.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("sensor_thread") && t.isAlive()).count();
	}
}
