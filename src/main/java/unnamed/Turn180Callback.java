/*
 * Once the 180-degree turn requested by MoveMessageHandler finishes, starts a ReturnRunThread so
 * the robot drives the path back.
 */
package unnamed;

class Turn180Callback implements MoveCallback {
    final MoveMessageHandler handler;

    Turn180Callback(MoveMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onFinished() {
        new ReturnRunThread(handler.activity).start();
    }
}
