package unnamed;

class OrientationAdapter implements PoseListener {
	
	final RobotController owner;
	
	OrientationAdapter(RobotController owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPose(float azimuth, float pitch, float roll) {
		// Written on the sensor callback thread and read by the getters without synchronization.
		owner.azimuth = azimuth;
		owner.pitch = pitch;
		owner.roll = roll;
	}
}
