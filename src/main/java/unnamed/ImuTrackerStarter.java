/*
 * Fetches the ImuTracker singleton, stores it on the owner's controller, then registers the
 * controller's orientation listener with the controller's services.
 */
package unnamed;

class ImuTrackerStarter implements Runnable {

	final AdkEventAdapter owner;
	
	ImuTrackerStarter(AdkEventAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Register the orientation listener
		owner.controller.imuTracker = ImuTracker.getInstance();
		owner.controller.imuTracker.register(owner.controller.services, owner.controller.orientationListener);
	}
}
