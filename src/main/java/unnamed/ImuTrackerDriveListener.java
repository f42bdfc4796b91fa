package unnamed;

/**
 * Bridges ADK drive packets into the tracker; only packet events are used.
 */
class ImuTrackerDriveListener implements AdkEventListener
{
	final ImuTracker tracker;
	
	ImuTrackerDriveListener(ImuTracker tracker)
	{
		this.tracker = tracker;
	}
	
	@Override
	public void onCode(byte code)
	{
	}

	@Override
	public void onValue(int value)
	{
	}

	@Override
	public void onPacketReceived(byte direction, byte motorLeft, byte motorRight)
	{
		// Motion must be applied before notifying so listeners see the new position.
		tracker.updateMotion(direction, motorLeft, motorRight);
		tracker.notifyPose();
	}

	@Override
	public void onStatus(byte status)
	{
	}

	@Override
	public void onFlagChanged(boolean s1Flag)
	{
	}

	@Override
	public void onCleared()
	{
	}
}
