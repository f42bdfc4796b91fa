/*
 * Keeps one shared dead-reckoning pose for the robot. Motor-speed packets from the accessory move
 * the position along a heading, and gyroscope samples keep that heading current through an
 * orientation filter; each change is sent to the registered pose listeners. The first register
 * call resets the pose, creates the filter and attaches both sources, and the last unregister
 * detaches them. At start, gyroscope readings are held back until a bias has been averaged from a
 * window of samples.
 */
package unnamed;

import android.hardware.Sensor;

import com.selrera.odometry.ImuProcessor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImuTracker 
{
	/**
	 * Created when the class loads; the private constructor leaves getInstance as the only way to
	 * reach a tracker.
	 */
	private static ImuTracker instance = new ImuTracker();
	
	/**
	 * Poses are sent from the sensor thread while moves register and unregister from their own
	 * threads, so sending works on a snapshot.
	 */
	private List<PoseListener> listeners = null;
	private boolean running = false;

	/**
	 * Null until the first register; the sample handler reads and updates it directly.
	 */
	ImuProcessor imuProcessor = null;
	
	private float posX = 0.0f;
	private float posY = 0.0f;
	private float dirX = 0.0f;
	private float dirY = 1.0f;

	private AdkEventListener driveListener = new ImuTrackerDriveListener(this);
	private boolean calibrated = false;
	private int calibrationCount = 0;
	float biasX = 0.0f;
	float biasY = 0.0f;
	float biasZ = 0.0f;
	
	/**
	 * Nanosecond timestamp of the previous accepted gyroscope sample; 0 means none has been
	 * accepted yet.
	 */
	long lastTimestamp = 0;
	
	private VectorSensorListener sensorListener = new ImuSampleHandler(this);
	
	private AdkComponent adk = null;
	private SensorComponent sensorClient = null;
		
	/**
	 * Samples 1 to 9 are discarded and samples 10 to 19 are summed into the bias. Sample 20
	 * divides the sums by 10, ends calibration and is itself used.
	 */
	private final int calibrationStart = 10;
	private final int calibrationEnd = 20;
	
	private ImuTracker()
	{
	}
	
	public static ImuTracker getInstance()
	{
		return instance;
	}
	
	/**
	 * A listener added while already running joins without resetting the pose. Both branches leave
	 * running true, so the call returns true.
	 */
	public boolean register(ComponentRegistry componentProvider, PoseListener listener)
	{
		if (!running)
		{
			posX = 0.0f;
			posY = 0.0f;
			dirX = 0.0f;
			dirY = 1.0f;
			
			listeners = new CopyOnWriteArrayList<PoseListener>();

			adk = (AdkComponent)componentProvider.getComponent("adk");
			sensorClient = (SensorComponent)componentProvider.getComponent("sensor");
			
			imuProcessor = new ImuProcessor();
			imuProcessor.init();

			attachDriveListener(componentProvider);
			attachSensorListener(componentProvider);

			running = true;
		}
		
		if (running)
		{
			listeners.add(listener);
		}
		
		return running;
	}
	
	public void unregister(ComponentRegistry componentProvider, PoseListener listener)
	{
		// Removing the last listener detaches both sources and clears running, so the next
		// register starts over with a reset pose and a new filter.
		listeners.remove(listener);
		
		if (running)
		{
			if (listeners.size() <= 0)
			{
				detachDriveListener(componentProvider);
				detachSensorListener(componentProvider);
				
				running = false;
			}
		}
	}
	
	/**
	 * Discards the filter's orientation by replacing it; position, heading and bias are kept.
	 */
	public void resetImu()
	{
		imuProcessor = new ImuProcessor();
		imuProcessor.init();
	}

	private void attachDriveListener(ComponentRegistry componentProvider)
	{
		adk.connect(componentProvider.getHostContext(), driveListener);
	}
	
	private void detachDriveListener(ComponentRegistry componentProvider)
	{
		adk.disconnect(componentProvider.getHostContext(), driveListener);
	}

	private void attachSensorListener(ComponentRegistry componentProvider)
	{
		sensorClient.startSensor(componentProvider.getHostContext(), Sensor.TYPE_GYROSCOPE,
				sensorListener);
	}
	
	private void detachSensorListener(ComponentRegistry componentProvider)
	{
		sensorClient.stopSensor(componentProvider.getHostContext(), Sensor.TYPE_GYROSCOPE, sensorListener);
	}
	
	/**
	 * Wheel diameter depends on the robot type; types other than 2 and 4 keep 26.5.
	 */
	void updateMotion(byte direction, int motorLeft, int motorRight)
	{
		double wheelDiameter = 26.5f;
		switch (adk.getRobotType())
		{
		case 2:
			wheelDiameter = 30.5f;
			break;
			
		case 4:
			wheelDiameter = 33.5f;
			break;
		}
		
		float avgSpeed = 0.5f * (float)(motorLeft + motorRight);
		// Example: motors 10 and 20 at robot type 2 give avg 15, so 30.5*15*0.01*PI ≈ 14.37 per
		// packet.
		float wheelSpeed = (float)(wheelDiameter * avgSpeed * 0.1f * Math.PI * 0.1f);
		
		// Moves the position along the current heading
		if (direction == 0x11)
		{
			posX += dirX * wheelSpeed;
			posY -= wheelSpeed * dirY;
		}
		else if (direction == -1)
		{
			// Direction -1 adds the step to y and 0x11 subtracts it; any other direction leaves
			// the position unchanged.
			posX += dirX * wheelSpeed;
			posY += wheelSpeed * dirY;
		}
	}
	
	/**
	 * The heading is (-yaw, pitch), scaled to unit length only when longer than 0.1, so a
	 * near-zero vector is not divided by a tiny length. Example: yaw -0.6, pitch 0.8 gives (0.6,
	 * 0.8), length 1.
	 */
	void updateDirection(float yaw, float pitch)
	{
		dirX = -yaw;
		dirY = pitch;
		
		float dirLen = (float)Math.sqrt(dirX * dirX + dirY * dirY);
		if (dirLen > 0.1f)
		{
			dirX /= dirLen;
			dirY /= dirLen;
		}
	}
	
	/**
	 * Turns the heading vector into degrees measured from +y, positive toward +x, in (-180, 180].
	 * Examples: (0,1) gives 0, (1,0) gives 90, (-1,0) gives -90, and (0,-1) gives 180.
	 */
	final void notifyPose()
	{
		float poseHeading = (float)Math.atan2(dirY, dirX);
		if (poseHeading < 0.0f)
		{
			poseHeading = (float)(poseHeading + 2 * Math.PI);
		}
		
		poseHeading *= (180.0f / Math.PI);
		
		float poseAngle = poseHeading;
		if (poseHeading < 90.0f)
		{
			poseAngle = 90.0f - poseHeading;
		}
		else if (poseHeading < 270.0f)
		{
			poseAngle = (poseHeading - 90.0f) * -1.0f;
		}
		else
		{
			poseAngle = 450.0f - poseHeading;
		}
		
		
		for (int i = 0; i < listeners.size(); ++i)
		{
			listeners.get(i).onPose(posX, posY, poseAngle);
		}
	}
	
	/**
	 * Returns false while a sample must be skipped; once calibrated, it returns true for every
	 * sample.
	 */
	boolean updateCalibration(float valX, float valY, float valZ)
	{
		boolean ret = true;
		
		if (!calibrated)
		{
			calibrationCount++;
			if (calibrationCount < calibrationStart)
			{
				ret = false;
			}
			else if (calibrationCount < calibrationEnd)
			{
				biasX += valX;
				biasY += valY;
				biasZ += valZ;
				ret = false;
			}
			else
			{
				// Dividing by the window length of 10 turns each sum into a mean bias per axis.
				biasX /= (calibrationEnd - calibrationStart);
				biasY /= (calibrationEnd - calibrationStart);
				biasZ /= (calibrationEnd - calibrationStart);
				calibrated = true;
			}
		}
		
		return ret;
	}
}
