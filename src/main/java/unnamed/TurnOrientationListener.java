package unnamed;

class TurnOrientationListener implements PoseListener {
	
	final TurnMotion owner;
	
	TurnOrientationListener(TurnMotion owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPose(float azimuth, float pitch, float roll) {
		// Maps negative roll into 0..360.
		if(roll < 0) {
			roll += 360;
		}
		
		if(!owner.hasStartReading) {
			owner.hasStartReading = true;
			owner.startAzimuth = azimuth;
			owner.lastAzimuth = azimuth;
			owner.startPitch = pitch;
			owner.lastPitch = pitch;
		}
		
		// A previousYaw of exactly 0 is treated as not yet seeded.
		if(owner.previousYaw == 0) {
			owner.previousYaw = roll;
			owner.currentYaw = roll;
		}
		
		owner.lastAzimuth = azimuth;
		owner.lastPitch = pitch;
		owner.currentYaw = roll;
	}
}
