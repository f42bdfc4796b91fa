package unnamed;

/**
 * These callbacks fire when the tab strip reaches or leaves its last tab.
 */
public interface TabSelectionListener {
	void onReachedEnd();
	void onLeftEnd();
}
