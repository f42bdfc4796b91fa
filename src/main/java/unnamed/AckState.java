package unnamed;

/**
 * Acknowledgement flags shared by AccessoryRobotLink (cleared before a send) and ReaderThread (set
 * when the robot answers).
 */
public class AckState {
	/**
	 * Volatile only makes each write visible to the other thread; a clear and a later set are not
	 * atomic together.
	 */
	public static volatile boolean robotTypeReceived = false;
	public static volatile boolean ledAcknowledged = false;
	public static volatile boolean wheelAcknowledged = false;
	public static volatile boolean startAcknowledged = false;
	public static volatile boolean stopAcknowledged = false;
	public static volatile boolean uuidSetAcknowledged = false;
	public static volatile boolean uuidReceived = false;
	public static volatile boolean firmwareReceived = false;
	public static volatile boolean disconnectAcknowledged = false;
}
