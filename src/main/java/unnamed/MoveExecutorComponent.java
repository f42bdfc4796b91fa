/*
 * Owns a RobotController built from the construction context and forwards start, stop, position
 * and angle queries, move and driveTo to it unchanged.
 */
package unnamed;

import android.content.Context;

public class MoveExecutorComponent extends AvatarBase {
	private RobotController executor = null;
	
	public MoveExecutorComponent(Context context, String name, ComponentRegistry componentRegistry) {
		super(context, name, componentRegistry);
		// Each component makes its own controller, unlike the getInstance lookups used by several
		// base components.
		executor = new RobotController(context);
	}
	
	public void start() {
		executor.start();
	}
	
	public void stop() {
		executor.stop();
	}
	
	public float getX() {
		return executor.getX();
	}
	
	public float getY() {
		return executor.getY();
	}
	
	public float getAngle() {
		return executor.getAngle();
	}
	
	public void move(int motionType, double distance, int angle, MoveCallback callback) {
		this.executor.move(motionType, distance, angle, callback);
	}
	
	public void driveTo(double distance, double angle) {
		this.executor.driveTo(distance, angle);
	}
}
