package unnamed;

import android.content.Context;
import android.media.SoundPool;

/**
 * Holds the state used for playing sound effects.
 */
public class SoundEffects {

	/**
	 * The application context.
	 */
	private Context context = null;
	
	/**
	 * A reference to the Android SoundPool.
	 */
	private SoundPool soundPool = null;
	
	/**
	 * Per-channel volume and rate used for playback, defaulting to full volume and normal rate.
	 */
	private float volumeLeft = 1.0f;
	
	private float volumeRight = 1.0f;
	
	private float rateLeft = 1.0f;
	
	private float rateRight = 1.0f;
	
	private float defaultVolume = 0.5f;
	
	/**
	 * Creates an instance of the sound effects class.
	 * @param context
	 */
	public SoundEffects(Context context) {
		this.context = context;
	}
}
