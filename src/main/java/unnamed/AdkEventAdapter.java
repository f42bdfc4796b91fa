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
	public void onFlagChanged(boolean flagSet) {
		// Only the first flag event acts. The flagSet value itself is ignored.
		if(!controller.started) {
			// Register the orientation listener on a separate thread
			Thread t = new Thread(new CompassStarter(this));
			// The tracker registers asynchronously, so compassSensor may still be null after this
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
	public void onCleared() {
		if(controller.callback != null) {
			controller.callback.onMoveComplete();
		}
	}
	
	@Override
	public void onValue(int value) {
		// Do nothing
	}
	
	@Override
	public void onStatus(byte status) {
		// Do nothing
	}
	
	@Override
	public void onCode(byte code) {
		// Do nothing
	}
	
	@Override
	public void onPacketReceived(byte b1, byte b2, byte b3) {
		// Do nothing
	}
}
