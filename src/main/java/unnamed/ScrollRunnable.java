/*
 * Advances the scroll animation one step, redraws, and reposts itself every 20 ms until the
 * scroller reports no further movement.
 */
package unnamed;

/**
 * Runnable for touch scroll animation updates.
 */
class ScrollRunnable implements Runnable {
	final TabScrollView view;

	ScrollRunnable(TabScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		boolean scrollable = view.touchScroll.update();
		view.invalidate();

		if (scrollable) {
			view.handler.postDelayed(view.scrollRunnable, 20L);
		}
	}
}
