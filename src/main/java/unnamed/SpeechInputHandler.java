/*
 * Holds the state of one speech recognition session. RecognitionEventListener and
 * DialogCallbackAdapter are both created here and given this handler. They write its speech flags,
 * result and latch, and call its dialog and stop methods. Dialog id 0 is the cancellable ready
 * dialog and id 1 is the processing dialog.
 */
package unnamed;

import android.content.Context;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.concurrent.CountDownLatch;

public class SpeechInputHandler {

    private SpeechRecognizer recognizer;
    private DialogComponent dialog;

    private Context context = null;

    private final int idleStatus = 0;
    private final int busyStatus = 1;
    private final boolean ready = false;
    private boolean listening = false;

    private DialogCallback dialogCallback;
    private RecognitionListener recognitionListener;

    boolean speechEnded = false;
    boolean speechFinished = false;

    /**
     * Starts null and must be assigned before any recognition or dialog callback counts it down,
     * or that call throws.
     */
    CountDownLatch resultLatch = null;
    String result = null;

    public SpeechInputHandler(ComponentRegistry registry) {
        recognizer = null;
        dialog = null;
        dialogCallback = new DialogCallbackAdapter(this);
        recognitionListener = new RecognitionEventListener(this);

        context = registry.getContext();
        dialog = (DialogComponent) registry.getComponent("dialog");

        // SpeechRecognizer must be created on the application's main thread.
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
    }

    public void stopRecognition() {
        listening = false;
        recognizer.stopListening();
        recognizer.destroy();
    }

    final void showReadyDialog() {
        final int status = 0;
        dialog.showWaitCancelDialog(status, dialogCallback, "Ready for speech....");
    }//showReadyDialog

    final void dismissReadyDialog() {
        final int status = 0;
        dialog.dismissDialog(status);
    }//dismissReadyDialog

    final void showProcessingDialog() {
        final int status = 1;
        dialog.showWaitDialog(status, dialogCallback, "Processing");
    }//showProcessingDialog

    final void dismissProcessingDialog() {
        final int status = 1;
        dialog.dismissDialog(status);
    }//dismissProcessingDialog

}//SpeechInputHandler
