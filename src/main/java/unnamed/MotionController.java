package unnamed;

/**
 * An abstract class intended to coordinate concrete classes containing the logic needed to execute
 * motion commands. Classes that inherit from this class calculate the resulting
 * actions based on the provided distance and angle values.
 */
public abstract class MotionController {

	protected ComponentRegistry services = null;
	protected WheelGeometry kinematics;
	
	public MotionController(ComponentRegistry services) {
		this.services = services;
		
		// The geometry is fixed from the "adk" component robot type at construction time. Later robot type
		// changes do not affect this controller.
		this.kinematics = new WheelGeometry(((AdkComponent) this.services.getComponent("adk")).getRobotType());
	}
	
	
	/**
	 * Executes a move action as defined by the specified parameters. This is an
	 * asynchronous (non-blocking) call; the "callback" parameter is used to determine
	 * when the motion controller has finished movement.
	 * @param distance The distance for the moving action to perform.
	 * @param angle The angle for the moving action to perform.
	 * @param callback The callback to notify when the moving action is complete.
	 */
	public void moveAsync(double distance, double angle, MoveCallback callback) {
		// Every call starts a new thread, and nothing serializes moves that overlap.
		MoveThread t = new MoveThread(this, distance, angle, callback);
		t.start();
	}
	
	/**
	 * Executes a move action as defined by the specified parameters. This call blocks
	 * until the movement is finished.
	 * @param distance The distance for the move action to perform.
	 * @param angle The angle for the move action to perform.
	 */
	protected abstract void performMove(double distance, double angle);
	
}
