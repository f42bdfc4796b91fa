/*
 * Synthesizes the head of the owner's sentence queue to a WAV file in the app's private TTS
 * directory. It then registers an UtteranceCompletedListener that removes that sentence and queues
 * the file. The sentence stays in the queue until completion is reported.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

class SynthesizeRunnable implements Runnable {
   
	String utteranceId;
	
	final TtsManager owner;
	
	SynthesizeRunnable(TtsManager manager) {
		this.owner = manager;
	}
    	        	
    @SuppressWarnings("deprecation") 
    @Override
    public void run() {
	        	// An empty queue makes the run a no-op: no file is written and no listener is
	        	// installed.
	        	if( owner.sentenceQueue.size() != 0 ) {
	        	owner.sentence = owner.sentenceQueue.get(0);
		
	        	Log.d("TTSManager","mSentence: : " + owner.sentence);
		
	        	// Example: utteranceIndex 3 gives the id utterance3 and the file
	        	// sampleutterance3.wav.
	        	utteranceId = "utterance" + owner.utteranceIndex;
		
	        	HashMap<String, String> myHashRender = new HashMap<String, String>();
	        	myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
		
	        	// Filename uses the utteranceId we increment, so each sentence is in its own
	        	// file.
                File d = TtsManager.context.getDir("TTS", Context.MODE_PRIVATE);
                if(!d.exists()) {
                    d.mkdirs();
                }
                TtsManager.cacheDir = d.getAbsolutePath();

                owner.tts.synthesizeToFile(owner.sentence,
					myHashRender,
					TtsManager.cacheDir + "/sample" + utteranceId + ".wav");
		
	        	Log.d("TTSManager","saved path: : " + TtsManager.cacheDir + "/sample" + utteranceId + ".wav");
		
	        	owner.tts.setOnUtteranceCompletedListener(new UtteranceCompletedListener(this));
		}
}
}
