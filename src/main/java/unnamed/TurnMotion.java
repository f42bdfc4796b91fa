package unnamed;

/**
 * Specialized class that performs a rotational move action by the specified distance and angle.
 */
public class TurnMotion extends MotionController {

	private ComponentRegistry services2 = null;
	private AdkComponent adk = null;
	
	boolean hasStartReading = false;
	
	float startX = 0.0f;
	float lastX = 0.0f;
	float startY = 0.0f;
	float lastY = 0.0f;
	
	float previousYaw = 0.0f;
	float currentYaw = 0.0f;
	
	private PoseListener orientationListener = new TurnOrientationListener(this);
	
	public TurnMotion(ComponentRegistry services) {
		super(services);
		
		services2 = services;
		adk = (AdkComponent) services2.getComponent("adk");
	}
	
	@Override
	protected void performMove(double distance, double angle) {
		int ticks;
		// Cleared so the listener records a fresh baseline for this turn.
		hasStartReading = false;
		ImuTracker tracker = ImuTracker.getInstance();
		
		if(tracker.register(services2, orientationListener)) {
			adk.moveWheels(0, 0);
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// -1 is a sentinel that selects a fixed count of 150 ticks.
			if(distance == -1) {
				// Use the default tick count
				ticks = 150;
			} else {
				ticks = kinematics.toTickCount(distance);
			}
			
			// Turn in the direction of the angle's sign
			if(angle > 0) {
				adk.spinWheels(ticks, -ticks);
			} else {
				adk.spinWheels(-ticks, ticks);
			}
			
			previousYaw = currentYaw;
			float angleTraversed = 0.0f;
			// Stops within 3 degrees of the target, measured from angle used as yaw. There is no
			// timeout: the loop ends only when enough rotation is seen.
			while(Math.abs(angle) - Math.abs(angleTraversed) > 3.0) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				// Wraps each step into -180..180. For example, 350 to 10 gives -340 + 360 = 20,
				// and 10 to 350 gives 340 - 360 = -20.
				float delta = currentYaw - previousYaw;
				if(delta < 0) { 
					delta += 360;
				}
				
				if(delta > 180) { 
					delta -= 360;
				}
				
				angleTraversed += delta;
				if(angleTraversed > 360) {  
					angleTraversed -= 360;
				}
				
				previousYaw = currentYaw;
			}
			
			adk.moveWheels(0, 0);
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			tracker.unregister(services2, orientationListener);
		}
	}
	
	
}
