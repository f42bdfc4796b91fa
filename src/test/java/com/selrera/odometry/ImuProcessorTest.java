package com.selrera.odometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import host.RobotUsbShadow;

// Same configuration as the other robot tests, so the native library is loaded in one sandbox.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RobotUsbShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImuProcessorTest {

	@Test
	public void aQuarterTurnLeftPointsTheHeadingAlongMinusX() {
		ImuProcessor imu = new ImuProcessor();
		imu.init();
		// 90 degrees a second about the vertical axis for one second, sampled at 100 Hz
		for (int i = 0; i < 100; i++)
			imu.update(0f, 0f, (float) (Math.PI / 2), 0.01f);

		// ImuTracker's heading vector (-yaw, pitch) turns from (0, 1) to (-1, 0)
		assertEquals(1f, imu.getYaw(), 1e-3f);
		// Pitch is the heading's second component, falling from 1 to cos 90° = 0. Each of the 100
		// steps turns 0.0157 rad, and 1e-3 leaves room for float rounding over them.
		assertEquals(0f, imu.getPitch(), 1e-3f);
	}
}
