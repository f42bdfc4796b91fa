/*
 * Wraps a TtsManager made from the construction context. setListener installs callbacks, open
 * starts engine setup through its onStart, and speak forwards the text, sample rate, pitch, speech
 * rate and locale.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class TtsComponent extends BaseComponent {
	private TtsManager ttsManager = null;
	
	public TtsComponent(Context context, String name) {
		super(context, name);
        ttsManager = new TtsManager(context);
	}

	public void setListener(TtsListener listener) {
		ttsManager.setListener(listener);
	}

	public void open() {
		Log.d("TTSCoreComponent", "open");
		ttsManager.onStart();
	}

	public void speak(String text, int rate, float pitch, float speechRate, Locale locale) {
		ttsManager.speak(text, rate, pitch, speechRate, locale);
	}
}
