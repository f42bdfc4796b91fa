/*
 * Drives speech through Android TextToSpeech along one of two paths. On a brand listed in
 * TtsBrand, or when the customized preference is set, text is split into sentences that
 * SynthesizeRunnable renders to WAV files one at a time, and playFile streams each file through an
 * AudioTrack. Otherwise SpeakRunnable speaks the text directly. speak does nothing until
 * TtsInitListener sets ready after onStart. context, cacheDir and customized are static, so every
 * instance shares them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TtsManager {
	private static final String 	TAG = TtsManager.class.getSimpleName();
	static Context 					context = null;
	TtsListener 					listener = null;
	boolean 						ready = false;
	TextToSpeech 					tts;
	protected static String 		cacheDir = null;
	private static boolean 			customized = false;			// We're assuming that it's not customized, so TTS customizing is not applied.
	
	public void setListener(TtsListener l) {
		this.listener = l;
	}
	
	private AudioTrack audioTrack;

    private boolean playing = false;
	
	String sentence = "";
	
	// Sample rate which is specific to the device
	private int sampleRate = 22050;
	
	// This index needs to be incremented
	// in order to generate new file names each time.
	int utteranceIndex = 0;
	/**
	 * Synthesized files waiting for playback; index 0 is the one playing or next to play, and
	 * playFile removes it after streaming.
	 */
	private ArrayList<File> fileQueue = new ArrayList<File>();
	
	private TextToSpeech.OnInitListener initListener = new TtsInitListener(this);
	
	// Sentences waiting to be synthesized
	ArrayList <String> sentenceQueue = new ArrayList<String>();
	
	public TtsManager(Context context) {
		TtsManager.context = context;
		// load settings
		loadSettings();
	}
	
	public void onStart() {
		// Does nothing once ready; calling again before TtsInitListener reports success builds
		// another engine.
		if (!ready) {
			try {
				tts = new TextToSpeech(context, initListener);
			} catch (Exception e) {
				// Attempt recovery
				try {
					// Since ready is false on this path, onDone changes nothing and the retry is a
					// plain second construction whose failure reaches the caller.
					onDone();
				} catch (ExceptionInInitializerError ex) {
					throw ex;
				}
				
				tts = new TextToSpeech(context, initListener);
			}
		}
	}
	
	public void onDone() {
		if (ready) {
			tts.shutdown();
			tts = null;
			
			if (listener != null) {
				listener.onShutdown();
			}
			ready = false;
		}
	}
	
	public static void setCustomized(boolean value) {
		customized = value;
		// Write to preferences
		saveSettings();
		Log.d(TAG, "TTS is customized? " + customized);
	}
	
	public void queueSpeech(String utter, int rate, float pitch, float speechRate, Locale loc) {
		tts.setPitch(pitch);		// Setting pitch
		tts.setSpeechRate(speechRate);	// Setting speech rate
		tts.setLanguage(loc);		// Setting default language
		
		// playFile hands this rate to AudioTrack, so it must match the engine's output rate or
		// playback speed and pitch shift.
		this.sampleRate = rate;
		
		// Texts under 60 characters go in as one sentence; longer ones are split at punctuation so
		// each chunk is synthesized and played separately.
		if( utter.length() < 60 ) {
			sentenceQueue.add(utter);
		} else {
			sentenceQueue.addAll(splitSentences(utter));
		}
		// Call SynthesizeNext();
		synthesizeNext();
	}
	
	public void speak(String text, int rate, float pitch, float speechRate, Locale locale) {
		loadSettings();
		
		if (ready) {
			if (TtsBrand.isKnownBrand(Build.BRAND) || customized) {
				queueSpeech(text, rate, pitch, speechRate, locale);
			} else {
				speakDirect(text, locale);
			}
		}
	}
	
	public void speakDirect(String text, Locale locale) {
		// Each call starts a new thread; because SpeakRunnable uses QUEUE_FLUSH, a newer call cuts
		// off speech still pending from an earlier one.
		new Thread(new SpeakRunnable(this, locale, text)).start();
	}

	private static void saveSettings() {
		if (context != null) {
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putBoolean("TycheTTS", customized);
			editor.commit();
		}
	}
	
	private static void loadSettings() {
		if (context != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			customized = prefs.getBoolean("TycheTTS", false);
		}
	}
	
	final void synthesizeNext() {
	    Thread thread = new Thread(new SynthesizeRunnable(this));
	    thread.start();
    }
	
	final void queueFile( File file ) throws IOException {
		fileQueue.add(file);
		// Starts playback only when nothing is streaming; otherwise the running playFile reaches
		// this file in the queue after its current one.
		if( audioTrack == null || !playing ) {
			this.playFile(fileQueue.get(0));
		}
	}
	
	public void playFile(File file) throws IOException {
	    FileInputStream fileInputStream = new FileInputStream(file);
	    int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
			    AudioFormat.ENCODING_PCM_16BIT);
	    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
			    AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
	
	    if (audioTrack != null) {
		
		    if( listener != null ) {
			    listener.onStart();
		    }
		
		    this.playing = true;
		    audioTrack.play();
		
		    final int chunkSize=512;
		    byte[] audioData = new byte[chunkSize];
		
		    int i=0;
		    // Each read of up to 512 bytes is written before the next; in stream mode write
		    // blocks, so the method returns only after the whole file is handed over.
		    while ( (i = fileInputStream.read(audioData))!= -1 ) {
			    audioTrack.write(audioData, 0, i);
		    }
		    fileInputStream.close();
		    audioTrack.stop();
		    audioTrack.release();
		
		    file.deleteOnExit();
		    // pop the first element of the queue.
		    this.fileQueue.remove(0);
		    this.playing = false;
		    // if there is more file in the queue, play.
		    Log.d("TTSManager",
				    "playlist: " + this.fileQueue.size() + ", mSentenceQueue: " + this.sentenceQueue.size() + ", mListener: " +
						    listener);
		    // Plays the next queued file by recursion on the same thread; onDone fires only when
		    // both the file queue and the sentence queue are empty.
		    if( this.fileQueue.size() > 0 ) {
			    this.playFile(fileQueue.get(0));
		    } else {
				if( this.sentenceQueue.size() == 0 ) {
					if( listener != null ) {
						listener.onDone();
					}
				}
		    }
	    }
    }
	
	public ArrayList<String> splitSentences(String utter) {
		ArrayList<String> sentences = new ArrayList<String>();
		// Needs a non-empty string; a period is added when the text does not end in ; , . ? ! or a
		// newline, so the last fragment still matches.
		if (!utter.substring(utter.length()-1).matches(".*[;\\,\\.\\?\\!\\n]")){
			utter += ".";
		}
		// Each match is a run of non-delimiters, one delimiter and any trailing spaces. Example:
		// "Hi, there. Bye" becomes "Hi, ", "there. " and "Bye.".
		final Pattern SENTENCE_PATTERN = Pattern.compile("(([^;\\,\\.\\?\\!\\n])*+[;\\,\\.\\?\\!\\n][\\p{Space}]*)");
		Matcher regexMatcher = SENTENCE_PATTERN.matcher(utter);
		while(regexMatcher.find()) {
			sentences.add(regexMatcher.group(1));
		}
		if (sentences.size() == 0) {
			sentences.add(utter);
		}
		return sentences;
	}
}
