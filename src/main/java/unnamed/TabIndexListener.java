package unnamed;

/**
 * Told when the tab strip's current index changes.
 */
public interface TabIndexListener {
	/**
	 * Only the new index is passed, not the previous one.
	 */
	void onIndexChanged(int index);
}
