package unnamed;

/**
 * Relays tab index changes to the tab selection listener.
 */
class TabChangeRelay implements TabIndexListener {
	final TabScrollView view;

	TabChangeRelay(TabScrollView view) {
		this.view = view;
	}

	@Override
	public void onIndexChanged(int index) {
		// Reaching the last (TTS) tab signals onReachedEnd, and any lower index signals onLeftEnd.
		// Indices above the last one are ignored.
		if (index == view.tabCount - 1) {
			view.selectionListener.onReachedEnd();
		} else if (index < view.tabCount - 1) {
			view.selectionListener.onLeftEnd();
		}
	}
}
