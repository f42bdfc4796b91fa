/*
 * Relays SpeechRecognizer events to SpeechInputHandler. It switches between the ready and
 * processing dialogs, sets the speech flags, stores the best result and counts down the latch on a
 * result or an error.
 */
package unnamed;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

class RecognitionEventListener implements RecognitionListener {

    final SpeechInputHandler handler;

    RecognitionEventListener(final SpeechInputHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        handler.showReadyDialog();
    }//onReadyForSpeech

    @Override
    public void onBeginningOfSpeech() {
        //do nothing
    }//onBeginningOfSpeech

    @Override
    public void onRmsChanged(float v) {
        //do nothing
    }//onRmsChanged

    @Override
    public void onBufferReceived(byte[] bytes) {
        //do nothing
    }//onBufferReceived

    @Override
    public void onEndOfSpeech() {
        // Both flags are set before the ready dialog is dismissed. DialogCallbackAdapter's dismiss
        // handlers read them, so they then neither stop recognition nor count the latch down
        // again.
        handler.speechEnded = true;
        handler.speechFinished = true;
        handler.dismissReadyDialog();
        handler.showProcessingDialog();
    }//onEndOfSpeech

    @Override
    public void onPartialResults(Bundle bundle) {
        //do nothing
    }//onPartialResults

    @Override
    public void onEvent(int i, Bundle bundle) {
        //do nothing
    }//onEvent

    @Override
    public void onError(int i) {
        handler.stopRecognition();
        handler.dismissReadyDialog();
        handler.dismissProcessingDialog();
        // The waiting side wakes with result unchanged, which is null unless it was set earlier.
        handler.resultLatch.countDown();
    }//onError

    @Override
    public void onResults(Bundle bundle) {
        final ArrayList<String> res = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The first entry is the recognizer's top candidate; a missing or empty list throws here.
        handler.result = res.get(0);
        // result is written before countDown, so a thread returning from await sees it.
        handler.resultLatch.countDown();
        handler.stopRecognition();
        handler.dismissProcessingDialog();
    }//onResults

}
