/*
 * Clears the player's playing flag when playback ends, then calls the player's completion callback
 * if one is set.
 */
package unnamed;

import android.media.MediaPlayer;

class CompletionHandler implements MediaPlayer.OnCompletionListener {
	
	final SoundPlayer player;
	
	CompletionHandler(SoundPlayer player) {
		this.player = player;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		player.playing = false;
		
		if(player.completionCallback != null) { 
			player.completionCallback.onComplete();
		}
	}
}
