// Stand-in for the device's text-to-speech engine under Robolectric (host's part, not app code): a
// shadow of android.speech.tts.TextToSpeech that initialises like a bound engine (onInit(SUCCESS)
// on the main thread), has English (US, UK), reports isSpeaking() true for the length of an
// utterance and then false, and synthesizes to a file asynchronously: it writes a real WAV (16-bit
// mono PCM, a tone whose length follows the text and speech rate and whose pitch follows the set
// pitch), then reports the utterance done to the listener the app has set by then.
package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(TextToSpeech.class)
public class ShadowTtsEngine {
	public static final int SAMPLE_RATE = 22050;

	@RealObject
	private TextToSpeech realTts;
	private volatile long speakingUntil = 0;
	private volatile Locale language = Locale.US;
	private volatile float pitch = 1.0f;
	private volatile float speechRate = 1.0f;

	/** The engine binds and reports success on the main thread, after the constructor returned. */
	@Implementation
	protected int initTts() {
		final TextToSpeech.OnInitListener listener = ReflectionHelpers.getField(realTts, "mInitListener");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onInit(TextToSpeech.SUCCESS);
			}
		});
		return TextToSpeech.SUCCESS;
	}

	@Implementation
	protected int isLanguageAvailable(Locale loc) {
		if (!Locale.ENGLISH.getLanguage().equals(loc.getLanguage()))
			return TextToSpeech.LANG_NOT_SUPPORTED;
		return (Locale.US.getCountry().equals(loc.getCountry()) || Locale.UK.getCountry().equals(loc.getCountry()))
				? TextToSpeech.LANG_COUNTRY_AVAILABLE : TextToSpeech.LANG_AVAILABLE;
	}

	@Implementation
	protected int setLanguage(Locale loc) {
		int result = isLanguageAvailable(loc);
		if (result >= TextToSpeech.LANG_AVAILABLE)
			language = loc;
		return result;
	}

	@Implementation
	protected Locale getLanguage() {
		return language;
	}

	@Implementation
	protected int setPitch(float value) {
		if (value <= 0)
			return TextToSpeech.ERROR;
		pitch = value;
		return TextToSpeech.SUCCESS;
	}

	@Implementation
	protected int setSpeechRate(float value) {
		if (value <= 0)
			return TextToSpeech.ERROR;
		speechRate = value;
		return TextToSpeech.SUCCESS;
	}

	/** Length of speaking the text at the set rate: 60 ms a character, at least 200 ms. */
	private long durationMs(CharSequence text) {
		return (long) (Math.max(200, 60 * text.length()) / speechRate);
	}

	@Implementation
	protected int speak(CharSequence text, int queueMode, Bundle params, final String utteranceId) {
		final long duration = durationMs(text);
		speakingUntil = System.currentTimeMillis() + duration;
		new Thread(new Runnable() {
			@Override
			public void run() {
				sleep(duration);
				if (System.currentTimeMillis() >= speakingUntil)
					speakingUntil = 0;
				reportDone(utteranceId);
			}
		}, "tts-engine-speak").start();
		return TextToSpeech.SUCCESS;
	}

	@Implementation
	protected boolean isSpeaking() {
		return System.currentTimeMillis() < speakingUntil;
	}

	@Implementation
	protected int stop() {
		// Threads already started still call onDone; Android does not report stopped utterances as
		// done.
		speakingUntil = 0;
		return TextToSpeech.SUCCESS;
	}

	@Implementation
	protected void shutdown() {
		speakingUntil = 0;
	}

	@Implementation
	protected int synthesizeToFile(final CharSequence text, Bundle params, final File file, final String utteranceId) {
		final long duration = durationMs(text);
		final float frequency = 220.0f * pitch;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Synthesis takes a while, as on a device: a tenth of the speaking time.
				sleep(duration / 10);
				try {
					writeWav(file, (int) (SAMPLE_RATE * duration / 1000), frequency);
				} catch (IOException e) {
					UtteranceProgressListener listener = ReflectionHelpers.getField(realTts, "mUtteranceProgressListener");
					if (listener != null)
						listener.onError(utteranceId);
					return;
				}
				reportDone(utteranceId);
			}
		}, "tts-engine-synthesize").start();
		return TextToSpeech.SUCCESS;
	}

	private void reportDone(String utteranceId) {
		UtteranceProgressListener listener = ReflectionHelpers.getField(realTts, "mUtteranceProgressListener");
		if (listener != null && utteranceId != null) {
			// onStart fires just before onDone at the end, not when speaking begins as on a
			// device.
			listener.onStart(utteranceId);
			listener.onDone(utteranceId);
		}
	}

	private static void writeWav(File file, int samples, float frequency) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
		b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16);
		b.put("data".getBytes()).putInt(samples * 2);
		for (int i = 0; i < samples; i++)
			b.putShort((short) (8000 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE)));
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(b.array());
		} finally {
			out.close();
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
