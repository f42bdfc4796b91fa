package unnamed;

/**
 * Told when the applied avatar changes.
 */
public interface ChangeListener {
	/**
	 * Gives no index; the listener must look up the applied avatar itself.
	 */
	void onChanged();
}
