package unnamed;

/**
 * Maps dialog events back to the handler. A dialog id of 0 is the ready dialog and 1 the processing
 * dialog.
 */
class DialogCallbackAdapter implements DialogCallback {

    final SpeechInputHandler handler;

    DialogCallbackAdapter(final SpeechInputHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm(int dialogId) {
        //do nothing
    }//onConfirm

    @Override
    public void onCancel(int dialogId) {
        // Cancelling the ready dialog stops recognition and releases the waiter with no result.
        if (dialogId == 0) {
            handler.stopRecognition();
            handler.resultLatch.countDown();
        }
    }//onCancel

    @Override
    public void onDismiss(int dialogId) {
        if (dialogId == 0) {
            // onEndOfSpeech dismisses the ready dialog as a normal step, so recognition is stopped
            // only when speech had not ended.
            if (!handler.speechEnded) {
                handler.stopRecognition();
            }
        } else if (dialogId == 1) {
            // Releases the waiter only when speech had not finished.
            if (!handler.speechFinished) {
                handler.stopRecognition();
                handler.resultLatch.countDown();
            }
        }
    }//onDismiss

}
