package unnamed;

public class DriveController {

	private DriveMotor driveMotor = null;
	
	public void setDriveMotor(DriveMotor motor) {
		driveMotor = motor;
	}
	
	/**
	 * Sends the same percent to both channels; does nothing until a motor is set.
	 */
	public void driveAt(int percent) {
		if(driveMotor != null) {
			driveMotor.clearChannels(percent, percent);
		}
	}
	
	public void stop() {
		if(driveMotor != null) {
			driveMotor.clearChannels(0, 0);
		}
	}
}
