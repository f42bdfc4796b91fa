package unnamed;

/**
 * A class which implements AdkEventListener and acts as an event handler
 * for the robot controller.
 *
 */
class AdkEventAdapter implements AdkEventListener {
	
	final RobotController controller;
	
	AdkEventAdapter(RobotController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onConnectionChanged(boolean connected) {
		// Only the first connection event acts. The connected value itself is ignored.
		if(!controller.started) {
			// Register the orientation listener on a separate thread
			Thread t = new Thread(new ImuTrackerStarter(this));
			// The tracker registers asynchronously, so imuTracker may still be null after this
			// handler returns.
			t.start();
			
			// Mark the controller as started
			controller.started = true;
			
			if(controller.callback != null) {
				if(controller.adkAccessory != null && controller.adkAccessory.isConnected()) {
					controller.callback.onConnectionChanged(true);
				} else {
					controller.callback.onConnectionChanged(false);
				}
			}
		}
	}
	
	@Override
	public void onDetached() {
		if(controller.callback != null) {
			controller.callback.onDetached();
		}
	}
	
	@Override
	public void onUuidReceived(int uuid) {
		// Do nothing
	}
	
	@Override
	public void onRobotId(byte robotId) {
		// Do nothing
	}
	
	@Override
	public void onSpeedChanged(byte speedId) {
		// Do nothing
	}
	
	@Override
	public void onMotorSpeedsChanged(byte direction, byte motorLeft, byte motorRight) {
		// Do nothing
	}
}
