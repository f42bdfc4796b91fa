package unnamed;

/**
 * Sets the two wheel channels (implemented by AdkComponent).
 */
public interface DriveMotor {
	void clearChannels(int channel3, int channel4);
}
