package unnamed;

/**
 * This signals when playback starts and stops.
 */
public interface PlaybackListener {
	void onPlay();
	void onStop();
}
