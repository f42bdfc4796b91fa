/*
 * Feeds pose readings to a TurnMotion, recording the turn's first position and keeping currentYaw
 * current for its rotation loop.
 */
package unnamed;

class TurnOrientationListener implements PoseListener {
	
	final TurnMotion owner;
	
	TurnOrientationListener(TurnMotion owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPose(float x, float y, float angle) {
		// Maps negative angle into 0..360.
		if(angle < 0) {
			angle += 360;
		}
		
		if(!owner.hasStartReading) {
			owner.hasStartReading = true;
			owner.startX = x;
			owner.lastX = x;
			owner.startY = y;
			owner.lastY = y;
		}
		
		// While previousYaw is 0, this reading seeds both yaw fields, so the loop sees no jump
		// from 0.
		if(owner.previousYaw == 0) {
			owner.previousYaw = angle;
			owner.currentYaw = angle;
		}
		
		owner.lastX = x;
		owner.lastY = y;
		owner.currentYaw = angle;
	}
}
