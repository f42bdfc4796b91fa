package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds the state of a media player.
 */
public class SoundPlayer {

	/**
	 * The application context.
	 */
	private Context context = null;
	
	/**
	 * The callback notified when playback completes.
	 */
	PlaybackCallback completionCallback = null;
	
	/**
	 * Tracks whether the media player has been prepared.
	 */
	private boolean prepared = false;
	
	/**
	 * Flag indicating current playback state
	 */
	boolean playing = false;
	
	/**
	 * A reference to the Android media player.
	 */
	private MediaPlayer mediaPlayer = null;
	
	/**
	 * The listener that runs upon playback completion.
	 */
	private MediaPlayer.OnCompletionListener completionHandler = new CompletionHandler(this);	
	
	
	/**
	 * Creates a new instance of the audio player class in the specified
	 * context.
	 * @param context The context to which the audio player belongs.
	 */
	public SoundPlayer(Context context) { 
		this.context = context;
	}
}
