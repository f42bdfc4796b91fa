package unnamed;

class CompassStarter implements Runnable {

	final AdkEventAdapter owner;
	
	CompassStarter(AdkEventAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Register the orientation listener
		owner.controller.compassSensor = ImuTracker.getInstance();
		// Registers the controller's orientation listener with the singleton tracker.
		owner.controller.compassSensor.register(owner.controller.services, owner.controller.orientationListener);
	}
}
