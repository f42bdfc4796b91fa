package unnamed;

import android.speech.tts.TextToSpeech;

import java.io.File;
import java.io.IOException;

class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {

	final SynthesizeRunnable synthesizer;
	
	UtteranceCompletedListener(SynthesizeRunnable runnable) {
		synthesizer = runnable;
	}

					    @Override
					    public void onUtteranceCompleted(String uttId) {
					        // For the expected id: drop the finished sentence, advance the index,
					        // start the next synthesis, then queue this file for playback. Any
					        // other id restarts synthesis of the current head.
					        if (synthesizer.utteranceId.equals(uttId)) {
					        	// Clear processed queue first
					        	if (synthesizer.owner.sentenceQueue.size() > 0) {
					        		synthesizer.owner.sentenceQueue.remove(0);
					        	}
					        	
					        	// Need to increment this index. Otherwise,
					        	// we will not be able to switch to next sentence.
					        	synthesizer.owner.utteranceIndex++;
		
					        	if (synthesizer.owner.sentenceQueue.size() > 0) {
					        	    // If there's remaining sentence in the mSentenceQueue, we need to call again from the target index.
						            synthesizer.owner.synthesizeNext();
					        	} 

						        // At this point the file for this utterance has been synthesized
					        	File audio = new File(TtsManager.cacheDir + "/sample" + synthesizer.utteranceId + ".wav");
					        	// queueFile may play synchronously, so playback can run on this
					        	// callback thread; IO errors are only printed.
					        	try {
						            synthesizer.owner.queueFile(audio);
					        	} catch (IOException e) {
					        		e.printStackTrace();
					        	}
								
							} else {
								synthesizer.owner.synthesizeNext();
							}
					    }
					}
