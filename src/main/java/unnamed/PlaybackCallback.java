package unnamed;

/**
 * Defines a callback invoked after playback has ended.
 */
public interface PlaybackCallback {
	/**
	 * Called from the media player's completion event.
	 */
	public void onComplete();
}
