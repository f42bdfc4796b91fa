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
	 * A callback triggered when the RGB values of the peripheral
	 * device have been received from the device.
	 * @param vRed Red value.
	 * @param vGreen Green value.
	 * @param vBlue Blue value.
	 */
	public void onRgbReceived(byte vRed, byte vGreen, byte vBlue);
	
	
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
