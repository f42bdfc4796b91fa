package unnamed;

import android.content.Context;

/**
 * Class representation for robot navigation controller instance.
 */
public class RobotController {

	private Context context = null;
	
	/**
	 * A flag indicating if the controller has already been started.
	 */
	boolean started = false;
	
	private DialogQueue dialogQueue = null;
	
	/**
	 * A reference to the current component registry.
	 */
	ComponentRegistry services = null;
	
	/**
	 * A reference to the current ADK component.
	 */
	AdkComponent adkAccessory = null;
	
	/**
	 * A reference to the orientation tracker.
	 */
	ImuTracker imuTracker = null;
	
	/**
	 * The most recent x reading.
	 */
	float x;
	
	/**
	 * The most recent y reading.
	 */
	float y;
	
	/**
	 * The most recent angle reading.
	 */
	float angle;
	
	/**
	 * The listener instance to be used for reporting orientation event.
	 */
	PoseListener orientationListener = new OrientationAdapter(this);
	
	/**
	 * The listener instance to be used for reporting events.
	 */
	private AdkEventListener adkListener = new AdkEventAdapter(this);
	
	/**
	 * A reference to the wheel geometry instance
	 */
	private WheelGeometry kinematicsModel = null;
	
	/**
	 * A reference to the callback notified of controller events.
	 */
	ControllerCallback callback = null;
	
	/**
	 * Creates new instance of the {@link RobotController} class using
	 * specified context.
	 * @param context The context of the robot controller.
	 */
	public RobotController(Context context) {
		this.context = context;
		dialogQueue = new DialogQueue(context);
	}
	
	/**
	 * Starts the robot navigation controller.
	 */
	public void start() {
		// started is not set here. It is set by AdkEventAdapter on the first connection event, and
		// move() does nothing until then.
		if(!started) {
			services = new ComponentRegistry(context);
			adkAccessory = (AdkComponent) services.getComponent("adk");
			adkAccessory.connect(context, adkListener);
		}
	}
	
	/**
	 * Stops the robot navigation controller.
	 */
	public void stop() {
		// The tracker is assigned by ImuTrackerStarter on the first connection event; before that there is
		// nothing to reset.
		if(imuTracker != null) {
			imuTracker.resetImu();
		}
	}
	
	/**
	 * Gets the x value most recently reported by the
	 * device orientation sensor.
	 * @return The x value most recently reported by the device orientation sensor.
	 */
	public float getX() {
		return x;
	}
	
	/**
	 * Gets the y value most recently reported by the device orientation sensor.
	 * @return The y value most recently reported by the device orientation sensor.
	 */
	public float getY() {
		return y;
	}
	
	/**
	 * Gets the angle value most recently reported by the device orientation sensor.
	 * @return The angle value most recently reported by the device orientation sensor.
	 */
	public float getAngle() {
		return angle;
	}
	
	/**
	 * Moves the robot by the specified distance and angle.
	 * @param motionType 1 for a turn, any other value for a drive.
	 * @param distance The distance of the move.
	 * @param angle The angle of the move.
	 * @param callback The actions to execute after the move has completed.
	 */
	public void move(int motionType, double distance, int angle, MoveCallback callback) {
		if(started) {
			MotionController controller = null;
			
			// Type 0 and every value other than 1 both create a drive.
			if(motionType == 0) {
				controller = new DriveMotion(services);
			} else if(motionType == 1) {
				controller = new TurnMotion(services);
			} else {
				controller = new DriveMotion(services);
			}
			
			controller.moveAsync(distance, angle, callback);
		}
	}
	
	
	/**
	 * Instructs the robot to move by the specified distance and angle.
	 * @param distance
	 * @param angle
	 */
	public void driveTo(double distance, double angle) { 
		// The geometry is cached on the first call. Later robot type changes are not picked up.
		if(kinematicsModel == null) { 
			kinematicsModel = new WheelGeometry(adkAccessory.getRobotType());
		}
		
		int[] wheelTicks = kinematicsModel.wheelTicks(distance, angle);
		adkAccessory.spinWheels(wheelTicks[0], wheelTicks[1]);
	}
}
