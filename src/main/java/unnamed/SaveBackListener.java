package unnamed;

/**
 * This signals taps on the save and back buttons.
 */
public interface SaveBackListener {
	/**
	 * Takes no arguments, so the implementer decides what is saved.
	 */
	void onSave();
	void onBack();
}
