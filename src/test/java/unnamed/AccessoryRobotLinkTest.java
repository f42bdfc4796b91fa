package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.selrera.tyche.adk.AdkService;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import host.AppHost;
import host.RobotHost;
import host.RobotStandIn;
import host.RobotUsbShadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RobotUsbShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccessoryRobotLinkTest {

	/** What a screen hears from the ADK connection. */
	static class Events implements AdkEventListener {
		/**
		 * Volatile because connection threads write these while the test thread reads them in
		 * waitFor. connected is ORed, so a later false does not hide an earlier true.
		 */
		volatile boolean connected, cleared;
		volatile byte status;
		volatile byte[] speeds;

		public void onRobotId(byte status) { this.status = status; }
		public void onDetached() { cleared = true; }
		public void onUuidReceived(int value) {}
		public void onConnectionChanged(boolean connected) { this.connected |= connected; }
		public void onMotorSpeedsChanged(byte green, byte blue, byte red) { speeds = new byte[] { green, blue, red }; }
		public void onSpeedChanged(byte code) {}
	}

	/**
	 * Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all. The final
	 * assert turns a timeout into a failure with a message.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("condition not reached in 5 s", condition.getAsBoolean());
	}

	@Test
	public void twoBindsConnectOnceReadTheTypeAndAWheelCommandIsAcked() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RobotStandIn robot = RobotHost.attach(app, 4);
		AdkComponent adk = new AdkComponent(app, "adk");
		Events controller = new Events(), screen = new Events();
		// RobotController.start and the screen each connect at start-up
		adk.connect(app, controller);
		adk.connect(app, screen);
		waitFor(() -> screen.status == 4 && robot.received(0x66).size() > 0);

		assertTrue(controller.connected && screen.connected);
		// Two connects share a single session with the robot.
		assertEquals(1, robot.sessions());
		assertEquals(4, adk.getRobotType());
		adk.spinWheels(100, -30);
		List<byte[]> spins = robot.received(0x57);
		// Only the last 0x57 packet is checked because earlier ones may exist. Speeds 100 and -30
		// appear as bytes 100 and 30 after 0x57 0x1F, and before the closing 0x01 0x03.
		assertArrayEquals(new byte[] { 0x02, 0x04, 0x57, 0x1F, 100, 30, 0x01, 0x03 }, spins.get(spins.size() - 1));
		// spinWheels has already seen the ack by the time it returns.
		assertTrue(AckState.wheelAcknowledged);
		adk.disconnect(app, controller);
		adk.disconnect(app, screen);
	}

	@Test
	public void aCommandNeverAckedIsResentUntilOneSecondHasPassed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RobotStandIn robot = RobotHost.attach(app, 1);
		final AccessoryRobotLink link = new AccessoryRobotLink();
		assertTrue(link.connect(app, new AdkEventBroadcaster(null)));
		robot.setAnswering(false);
		final boolean[] acked = { true };
		// moveWheels blocks, so it runs on its own thread. acked starts as true, so only a false
		// return passes the final check.
		Thread send = new Thread(() -> acked[0] = link.moveWheels(10, 10));
		send.start();
		waitFor(() -> robot.received(0x50).size() >= 3);
		// Robolectric's clock does not advance on its own. At least three sends with the sender
		// still alive show that it gives up on elapsed time, not on a count of tries.
		assertTrue("gave up before the clock passed 1 s", send.isAlive());

		// 1001 ms is just past one second, so the pending moveWheels returns false.
		ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
		send.join(2000);
		assertFalse(send.isAlive());
		assertFalse(acked[0]);
	}

	@Test
	public void aDetachReachesTheListeners() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RobotHost.attach(app, 2);
		AdkComponent adk = new AdkComponent(app, "adk");
		Events screen = new Events();
		adk.connect(app, screen);
		waitFor(() -> screen.status == 2);

		RobotHost.detach(app);
		waitFor(() -> screen.cleared);
		adk.disconnect(app, screen);
	}

	@Test
	public void closeSendsTheDisconnectAndEndsTheLink() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RobotStandIn robot = RobotHost.attach(app, 1);
		AdkComponent adk = new AdkComponent(app, "adk");
		Events screen = new Events();
		adk.connect(app, screen);
		waitFor(() -> screen.status == 1 && robot.received(0x66).size() > 0);

		// Closing the remote link sends exactly one 0x11 packet and leaves the service's manager
		// disconnected.
		AdkServiceManager.getInstance().remote.close();
		assertEquals(1, robot.received(0x11).size());
		assertFalse(AdkService.getAdkManager(AppHost.service(AdkService.class)).connected);
		adk.disconnect(app, screen);
	}

	@Test
	public void twoListenersLeavingUnbindTheConnectionOnce() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		RobotHost.attach(app, 1);
		AdkComponent adk = new AdkComponent(app, "adk");
		Events controller = new Events(), screen = new Events();
		adk.connect(app, controller);
		adk.connect(app, screen);
		waitFor(() -> screen.status == 1);

		adk.disconnect(app, controller);
		// as on Android, a connection that is no longer bound cannot be unbound again
		shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
		adk.disconnect(app, screen);
	}

	@Test
	public void everyCallbackGetsTheSameWheelSpeeds() {
		AdkService service = Robolectric.buildService(AdkService.class).create().get();
		Events first = new Events(), second = new Events();
		for (Events e : new Events[] { first, second }) {
			// Two managers are built by reflection, each with one listener, and both callbacks are
			// registered with the same service.
			AdkServiceManager m = ReflectionHelpers.callConstructor(AdkServiceManager.class);
			m.listeners.add(e);
			AdkService.getCallbacks(service).register(m.callback);
		}
		// The first byte, 0x11, arrives unchanged. 20 and 30 each arrive lowered by 2, as 18 and
		// 28, at both listeners.
		new AdkEventBroadcaster(service).onMotorSpeedsReceived((byte) 0x11, (byte) 20, (byte) 30);

		assertArrayEquals(new byte[] { 0x11, 18, 28 }, first.speeds);
		assertArrayEquals(new byte[] { 0x11, 18, 28 }, second.speeds);
	}

	@Test
	public void aUuidAckIsReadUnsignedAndTheReaderEndsAtTheEndOfTheStream() throws Exception {
		File packet = File.createTempFile("uuid", ".bin");
		packet.deleteOnExit();
		// 0x83 and 0x84 are negative as Java bytes. Reading them unsigned gives 0x01028384; sign
		// extension would give a different value.
		Files.write(packet.toPath(), new byte[] { 0x02, 0x05, 0x55, 0x01, 0x02, (byte) 0x83, (byte) 0x84, 0x00, 0x03 });
		final int[] uuid = { 0 };
		AccessoryRobotLink link = new AccessoryRobotLink();
		link.listener = new AdkEventBroadcaster(null) {
			@Override
			public void onUuidReceived(int u) { uuid[0] = u; }
		};
		link.inputStream = new FileInputStream(packet);
		// Set by hand so the reader runs over the file as if a robot were connected.
		link.connected = true;
		ReaderThread reader = new ReaderThread(link);
		reader.start();
		// The stream ends after nine bytes, and the reader must stop there within 2 s. connected
		// is cleared afterwards so a reader still running stops before the final join.
		reader.join(2000);
		boolean ended = !reader.isAlive();
		link.connected = false;
		reader.join();

		assertTrue("the reader went on reading at the end of the stream", ended);
		assertEquals(0x01028384, uuid[0]);
	}
}
