package unnamed;

/**
 * Defines callbacks for the {@link MotionController} class and its derivatives.
 */
public interface MoveCallback {
	/**
	 * Invoked on the move thread once performMove returns.
	 */
	public void onFinished();
}
