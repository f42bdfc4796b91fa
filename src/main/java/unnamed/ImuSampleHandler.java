/*
 * Handles gyroscope samples for the tracker: nothing passes until the bias is calibrated. After
 * that, bias-corrected values over the elapsed time update the orientation filter, whose yaw and
 * pitch reset the heading before the pose is sent.
 */
package unnamed;

class ImuSampleHandler implements VectorSensorListener
{
	final ImuTracker tracker;
	
	ImuSampleHandler(ImuTracker tracker)
	{
		this.tracker = tracker;
	}
	
	@Override
	public void onVectorValue(float valX, float valY, float valZ,
			int accuracy, long timestamp)
	{
		if (tracker.updateCalibration(valX, valY, valZ))
		{
			if (tracker.lastTimestamp != 0)
			{
				// Sensor timestamps are in nanoseconds, so a 5,000,000 ns gap gives dt 0.005 s.
				float dt = (timestamp - tracker.lastTimestamp) * 1e-9f;
				tracker.imuProcessor.update((valX - tracker.biasX), (valY - tracker.biasY), (valZ - tracker.biasZ), dt);	
				
			}
			
			tracker.lastTimestamp = timestamp;
			
			if (tracker.imuProcessor != null)
			{
				tracker.updateDirection(tracker.imuProcessor.getYaw(), tracker.imuProcessor.getPitch());
				tracker.notifyPose();
			}
		}
	}
}
