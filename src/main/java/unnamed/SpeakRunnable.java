/*
 * Runs on its own thread to speak one text in a chosen locale, notifying the owner's listener
 * before and after.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeakRunnable implements Runnable {

	private final Locale locale;
	private final String text;
	final TtsManager owner;
	
	SpeakRunnable(TtsManager manager, Locale locale, String text) {
		this.owner = manager;
		this.locale = locale;
		this.text = text;
	}

	@Override
	public void run() {
		if (owner.tts != null) {
			if (owner.listener != null) {
				owner.listener.onStart();
			}
			owner.tts.setLanguage(this.locale);
			owner.tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, null);
			if (owner.listener != null) {
				// Polls until speech begins and then until it ends, so onDone follows the end of
				// the audio rather than the queuing call.
				while (true) {
					if (owner.tts.isSpeaking()) {
						break;
					}
				}
				while (true) {
					if (!owner.tts.isSpeaking()) {
						break;
					}
				}
				owner.listener.onDone();
			}
		}
	}
}
