package unnamed;

import android.speech.tts.TextToSpeech;

import java.io.File;
import java.io.IOException;

class UtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {

	final SynthesizeRunnable owner;
	
	UtteranceCompletedListener(SynthesizeRunnable runnable) {
		owner = runnable;
	}

					    @Override
					    public void onUtteranceCompleted(String uttId) {
					        if (owner.utteranceId.equals(uttId)) {
					        	// Clear processed queue first
					        	if (owner.owner.sentenceQueue.size() > 0) {
					        		owner.owner.sentenceQueue.remove(0);
					        	}
					        	
					        	// Need to increment this index. Otherwise,
					        	// we will not be able to switch to next sentence.
					        	owner.owner.utteranceIndex++;
		
					        	if (owner.owner.sentenceQueue.size() > 0) {
					        	    // If there's remaining sentence in the mSentenceQueue, we need to call again from the target index.
						            owner.owner.synthesizeNext();
					        	} 

						        // At this point the file for this utterance has been synthesized
					        	File audio = new File(TtsManager.cacheDir + "/sample" + owner.utteranceId + ".wav");
					        	try {
						            owner.owner.queueFile(audio);
					        	} catch (IOException e) {
					        		e.printStackTrace();
					        	}
								
							} else {
								owner.owner.synthesizeNext();
							}
					    }
					}
