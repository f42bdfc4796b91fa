package unnamed;

/**
 * Maps dialog events back to the handler. A context of 0 is the ready dialog and 1 the processing
 * dialog.
 */
class DialogCallbackAdapter implements DialogCallback {

    final SpeechInputHandler handler;

    DialogCallbackAdapter(final SpeechInputHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(int context) {
        //do nothing
    }//onConfirm

    @Override
    public void onCancel(int context) {
        // Cancelling the ready dialog stops recognition and releases the waiter with no result.
        if (context == 0) {
            handler.stopRecognition();
            handler.resultLatch.countDown();
        }
    }//onCancel

    @Override
    public void onDismiss(int context) {
        if (context == 0) {
            // onEndOfSpeech dismisses the ready dialog as a normal step, so recognition is stopped
            // only when speech had not ended.
            if (!handler.speechEnded) {
                handler.stopRecognition();
            }
        } else if (context == 1) {
            // Releases the waiter only when speech had not finished.
            if (!handler.speechFinished) {
                handler.stopRecognition();
                handler.resultLatch.countDown();
            }
        }
    }//onDismiss

}
