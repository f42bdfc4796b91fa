// Stand-in for the robot at the other end of the USB accessory (host's part, not app code).
// It speaks the wire protocol that AccessoryRobotLink and ReaderThread define, over one end of a
// SOCK_SEQPACKET socket pair (stubs/native/usbcable.c) whose other end the app gets from
// UsbManager.openAccessory (RobotUsbShadow): it skips the app's lone 00, checks each frame's
// checksum, acks commands with 02 02 cmd 07 ck 03, answers 0x54 with its robot type and 0x66 with
// its firmware version, runs its wheels as P and W command them, sends 0x62 telemetry while they
// run, and closes its end after acking 0x11. The phone rides on the robot: its gyroscope reports
// the robot's turning rate (rad/s, timestamps in ns) to the app's SensorManager listeners.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.ParcelFileDescriptor;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.SensorEventBuilder;

public class RobotStandIn {

	static {
		System.loadLibrary("usbcable");
	}

	private static native FileDescriptor[] socketPair();

	/** Wheel speed while a wheel runs, in ticks per second (60 ticks are one wheel turn). */
	static final double TICKS_PER_SECOND = 30;
	/** How often the robot moves on and the phone's gyroscope reports, in ms. */
	static final int STEP_MS = 20;

	public final int robotType;
	public final String firmware;
	/** Wheel diameter and track width in mm, by robot type (as WheelGeometry has them). */
	private final double wheelDiameter, trackWidth;
	private final SensorManager sensorManager;
	private final Sensor gyroscope;

	private FileOutputStream out = null;
	private int sessions = 0;
	private volatile boolean answering = true;
	private volatile boolean attached = true;
	/** Ticks each wheel has still to turn, signed by direction (a is the left wheel, b the right). */
	private double ticksA = 0, ticksB = 0;
	/** The robot's heading in radians, counter-clockwise seen from above. */
	private double heading = 0;
	private final List<byte[]> received = new ArrayList<byte[]>();
	private final boolean[] leds = new boolean[3];

	RobotStandIn(int robotType, SensorManager sensorManager, Sensor gyroscope) {
		this.robotType = robotType;
		this.firmware = "V1." + robotType;
		this.wheelDiameter = robotType == 2 ? 30.5 : robotType == 4 ? 33.5 : 26.5;
		this.trackWidth = robotType == 2 ? 55.0 : robotType == 4 ? 67.0 : 53.5;
		this.sensorManager = sensorManager;
		this.gyroscope = gyroscope;
		Thread motion = new Thread(new Runnable() {
			public void run() {
				move();
			}
		}, "robot-stand-in-motion");
		motion.setDaemon(true);
		motion.start();
	}

	/** The app opens the accessory: a fresh cable, this robot serving its far end. */
	synchronized ParcelFileDescriptor open() {
		FileDescriptor[] ends = socketPair();
		final FileInputStream in = new FileInputStream(ends[1]);
		out = new FileOutputStream(ends[1]);
		sessions++;
		Thread t = new Thread(new Runnable() {
			public void run() {
				serve(in);
			}
		}, "robot-stand-in");
		t.setDaemon(true);
		t.start();
		return new ParcelFileDescriptor(ends[0]);
	}

	/** How many times the app has opened the accessory. */
	public synchronized int sessions() {
		return sessions;
	}

	/** A robot that has hung reads what it is sent but answers nothing. */
	public void setAnswering(boolean answering) {
		this.answering = answering;
	}

	/** Every frame received so far, in order. */
	public synchronized List<byte[]> received() {
		return new ArrayList<byte[]>(received);
	}

	/** The frames received so far with this command byte. */
	public synchronized List<byte[]> received(int command) {
		List<byte[]> list = new ArrayList<byte[]>();
		for (byte[] f : received)
			if (f[2] == (byte) command)
				list.add(f);
		return list;
	}

	public synchronized boolean[] leds() {
		return leds.clone();
	}

	/** How far the robot has turned since it was attached, in degrees, clockwise positive. */
	public synchronized double turnedDegrees() {
		return -Math.toDegrees(heading);
	}

	public synchronized boolean wheelsRunning() {
		return ticksA != 0 || ticksB != 0;
	}

	/** The cable is pulled: the robot stops and answers nothing more. */
	void unplug() {
		attached = false;
		answering = false;
		synchronized (this) {
			ticksA = ticksB = 0;
		}
	}

	private void serve(FileInputStream in) {
		byte[] buf = new byte[1024];
		try {
			int n;
			while ((n = in.read(buf)) > 0) {
				byte[] f = Arrays.copyOf(buf, n);
				if (n < 5 || f[0] != 0x02 || f[n - 1] != 0x03 || f[n - 2] != checksum(f, n - 2))
					continue; // the lone 00 sent at connect, or a broken frame
				synchronized (this) {
					received.add(f);
				}
				if (!answering)
					continue;
				if (handle(f))
					break;
			}
		} catch (IOException e) {
			// the app closed its end
		}
		synchronized (this) {
			try {
				in.close();
				out.close();
			} catch (IOException e) {
				// already closed
			}
			out = null;
		}
	}

	/** Acts on one command frame and answers it; true when the robot closes the link. */
	private boolean handle(byte[] f) {
		int cmd = f[2];
		switch (cmd) {
		case 0x54:
			send(0x54, (byte) robotType);
			return false;
		case 0x66:
			byte[] chars = firmware.getBytes();
			byte[] p = new byte[chars.length + 5];
			p[0] = 0x02;
			p[1] = (byte) (chars.length + 1);
			p[2] = 0x66;
			System.arraycopy(chars, 0, p, 3, chars.length);
			p[p.length - 2] = checksum(p, p.length - 2);
			p[p.length - 1] = 0x03;
			write(p);
			return false;
		case 0x50:
		case 0x57:
			synchronized (this) {
				ticksA = sign(f[3] >> 4) * (f[4] & 0xFF);
				ticksB = sign(f[3]) * (f[5] & 0xFF);
			}
			break;
		case 0x43:
			synchronized (this) {
				for (int i = 0; i < 3; i++)
					leds[i] = f[5 + i] == 0x01;
			}
			break;
		case 0x61:
			synchronized (this) {
				ticksA = ticksB = 0;
			}
			break;
		case 0x60:
		case 0x53:
		case 0x49:
		case 0x11:
			break;
		default:
			return false;
		}
		send(cmd, (byte) 0x07);
		return cmd == 0x11;
	}

	/** A direction nibble: 1 forward, F (-1) backward, 0 still. */
	private static int sign(int nibble) {
		nibble &= 0x0F;
		return nibble == 0 ? 0 : nibble == 1 ? 1 : -1;
	}

	private void send(int cmd, byte value) {
		byte[] p = { 0x02, 0x02, (byte) cmd, value, 0, 0x03 };
		p[4] = checksum(p, 4);
		write(p);
	}

	private synchronized void write(byte[] packet) {
		if (out == null)
			return;
		try {
			out.write(packet);
		} catch (IOException e) {
			// the app closed its end
		}
	}

	/** Bit-inverse of the sum of the first n bytes. */
	static byte checksum(byte[] p, int n) {
		byte sum = 0;
		for (int i = 0; i < n; i++)
			sum += p[i];
		return (byte) ~sum;
	}

	/** Turns the wheels, reports the turning rate as gyroscope events and sends telemetry. */
	private void move() {
		double tickLength = Math.PI * wheelDiameter / 60;
		long last = System.nanoTime();
		int step = 0;
		while (attached) {
			try {
				Thread.sleep(STEP_MS);
			} catch (InterruptedException e) {
				return;
			}
			long now = System.nanoTime();
			double dt = (now - last) * 1e-9;
			last = now;
			double dA, dB, rate;
			synchronized (this) {
				dA = Math.signum(ticksA) * Math.min(Math.abs(ticksA), TICKS_PER_SECOND * dt);
				dB = Math.signum(ticksB) * Math.min(Math.abs(ticksB), TICKS_PER_SECOND * dt);
				ticksA -= dA;
				ticksB -= dB;
				double turn = (dB - dA) * tickLength / trackWidth;
				heading += turn;
				rate = turn / dt;
			}
			try {
				// Listeners get the event on this motion thread, not on the main looper where
				// Android delivers to listeners registered without a handler.
				shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(gyroscope).setValues(new float[] { 0f, 0f, (float) rate })
						.setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).setTimestamp(now).build(), gyroscope);
			} catch (RuntimeException e) {
				// a listener was being added or removed meanwhile; the next step reports again
			}
			if ((dA != 0 || dB != 0) && ++step % 5 == 0)
				telemetry(dA / dt, dB / dt);
		}
	}

	/** 0x62: direction (0x11 forward, 0xFF back), left and right motor speed, speed id. */
	private void telemetry(double speedA, double speedB) {
		byte[] p = { 0x02, 0x05, 0x62, (byte) (speedA + speedB >= 0 ? 0x11 : 0xFF),
				(byte) Math.round(Math.abs(speedA)), (byte) Math.round(Math.abs(speedB)), (byte) robotType, 0, 0x03 };
		p[7] = checksum(p, 7);
		write(p);
	}
}
