package unnamed;

/**
 * Defines callbacks for events originating from the peripheral
 * (Android accessory) robotic platform device.
 */
public interface RobotEventListener {
	
	/**
	 * A callback triggered when the peripheral device robot type
	 * is received from the device.
	 * @param robotType The robot type of the peripheral device.
	 */
	public void onRobotId(byte robotType);
	
	
	/**
	 * A callback triggered when the motor speeds of the peripheral
	 * device have been received from the device.
	 * @param direction Direction value.
	 * @param motorLeft Left motor speed.
	 * @param motorRight Right motor speed.
	 */
	public void onMotorSpeedsReceived(byte direction, byte motorLeft, byte motorRight);
	
	
	/**
	 * A callback triggered when the speed value has been
	 * received from the peripheral device.
	 * @param wheelRate The speed value of the peripheral device.
	 */
	public void onSpeedChanged(byte wheelRate);
	
	
	/**
	 * A callback triggered when the peripheral device UUID number
	 * has been received from the device.
	 * @param uuidNum The UUID of the peripheral device.
	 */
	public void onUuidReceived(int uuidNum);
	
}
