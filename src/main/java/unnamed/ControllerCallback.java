package unnamed;

/**
 * Defines callbacks that implementers can use to react to robot events.
 */
public interface ControllerCallback {
	/**
	 * Called from the ADK onDetached event.
	 */
	public void onDetached();
	public void onConnectionChanged(boolean connected);
}
