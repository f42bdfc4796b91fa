package unnamed;

/**
 * Specialized class that performs a timed move action by the specified distance and angle.
 */
public class DriveMotion extends MotionController {

	private AdkComponent adk = null;
	
	public DriveMotion(ComponentRegistry services) {
		super(services);
		adk = (AdkComponent) services.getComponent("adk");
	}
	
	@Override
	protected void performMove(double distance, double angle) {
		int ticks;
		
		if(distance == -1) {
			// Use the default tick count
			ticks = 150;
		} else {
			ticks = kinematics.toTickCount(distance);
		}
		// The absolute angle is passed as the speed argument. The wait time comes from that value
		// and the distance.
		long duration = kinematics.durationMs(distance, Math.abs(angle));
		
		// Stops the wheels, then waits one second before issuing new targets.
		adk.moveWheels(0, 0);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// The sign of the angle decides which wheel gets the negative count.
		if(angle > 0) {
			adk.spinWheels(ticks, -ticks);
		} else {
			adk.spinWheels(-ticks, ticks);
		}
		
		try {
			Thread.sleep(duration);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		adk.moveWheels(0, 0);
	}

}
