package unnamed;

/**
 * Told when the USB accessory is detached.
 */
public interface AdkDetachListener {
	/**
	 * Called with no arguments; the listener gets no accessory handle.
	 */
	void onAdkDetached();
}
