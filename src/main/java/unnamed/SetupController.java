package unnamed;

/**
 * Runs a start that was put off (see DelayedStartTask).
 */
public interface SetupController {
	/**
	 * Takes no arguments, so the implementer must keep any state the start needs.
	 */
	void delayedStart();
}
