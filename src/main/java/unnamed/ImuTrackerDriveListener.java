/*
 * Passes motor-speed packets from the accessory to the tracker, which moves its position before
 * notifying pose listeners; every other accessory event is ignored.
 */
package unnamed;

class ImuTrackerDriveListener implements AdkEventListener
{
	final ImuTracker tracker;
	
	ImuTrackerDriveListener(ImuTracker tracker)
	{
		this.tracker = tracker;
	}
	
	@Override
	public void onSpeedChanged(byte speedId)
	{
	}

	@Override
	public void onUuidReceived(int uuid)
	{
	}

	@Override
	public void onMotorSpeedsChanged(byte direction, byte motorLeft, byte motorRight)
	{
		tracker.updateMotion(direction, motorLeft, motorRight);
		tracker.notifyPose();
	}

	@Override
	public void onRobotId(byte robotId)
	{
	}

	@Override
	public void onConnectionChanged(boolean connected)
	{
	}

	@Override
	public void onDetached()
	{
	}
}
