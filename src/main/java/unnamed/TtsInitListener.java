/*
 * Completes TtsManager startup when the TextToSpeech engine reports back. On success it sets US
 * English and, if that language is usable, marks the manager ready and calls the listener's
 * onReady.
 */
package unnamed;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener {
		    /**
		     * Event listener will be called when TTS is ready to operate
		     * or failed to initialize
		     */
			final TtsManager owner;
			
			TtsInitListener(TtsManager manager) {
				this.owner = manager;
			}

		    @Override
		    public void onInit(int status) {
			    Log.d("TTSManager", "onInit, status: " + status);

		        if (status == TextToSpeech.SUCCESS) {
		        	int result = owner.tts.setLanguage(Locale.US);
		        	Log.d("TTSManager", "status: " + status + ", result: " + result);
		        	
		        	// Any other status, or missing or unsupported language data, leaves ready
		        	// false, so TtsManager.speak drops requests.
		        	if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
		                owner.ready = true;
		
		                if (owner.listener != null) {
							owner.listener.onReady();
		                }
		                
		            }
		        }
		    }
		}
