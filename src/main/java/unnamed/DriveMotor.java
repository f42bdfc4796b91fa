package unnamed;

/**
 * Spins the two wheels (implemented by AdkComponent).
 */
public interface DriveMotor {
	/**
	 * Parameters are x then y, while AdkServiceBinder's spinWheels takes y first.
	 */
	void spinWheels(int x, int y);
}
