package unnamed;

public class DriveController {

	private DriveMotor driveMotor = null;
	
	public void setDriveMotor(DriveMotor motor) {
		driveMotor = motor;
	}
	
	/**
	 * Sends the same percent to both wheels; does nothing until a motor is set.
	 */
	public void driveAt(int percent) {
		if(driveMotor != null) {
			driveMotor.spinWheels(percent, percent);
		}
	}
	
	public void stop() {
		if(driveMotor != null) {
			driveMotor.spinWheels(0, 0);
		}
	}
}
