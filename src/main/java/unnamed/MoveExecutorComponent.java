package unnamed;

import android.content.Context;

public class MoveExecutorComponent extends AvatarBase {
	private RobotController executor = null;
	
	public MoveExecutorComponent(Context context, String name, ComponentRegistry componentRegistry) {
		super(context, name, componentRegistry);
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
	
	public void move(int action, double secs, int speed, MoveCallback callback) {
		this.executor.move(action, secs, speed, callback);
	}
	
	public void moveTo(double x, double y) {
		this.executor.driveTo(x, y);
	}
}
