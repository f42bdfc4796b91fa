/*
 * Copies each pose report into the robot controller's x, y and angle fields, which its getters
 * return.
 */
package unnamed;

class OrientationAdapter implements PoseListener {
	
	final RobotController owner;
	
	OrientationAdapter(RobotController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPose(float x, float y, float angle) {
		owner.x = x;
		owner.y = y;
		owner.angle = angle;
	}
}
