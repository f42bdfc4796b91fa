package unnamed;

/**
 * Interface that provides TTS custom call backs.
 */
public interface TtsListener {
	/**
	 * onStart and onDone bracket playback; onReady and onShutdown bracket the engine's lifetime.
	 */
	public void onStart();
	public void onDone();
	public void onReady();
	public void onShutdown();
}
