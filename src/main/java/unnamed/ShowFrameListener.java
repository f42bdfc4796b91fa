/*
 * Hands every camera frame to its owner's showFrame, which draws it on the attached view.
 */
package unnamed;

class ShowFrameListener implements FrameListener {

    final FrameProcessor owner;

    ShowFrameListener (FrameProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(byte[] frame) {

        owner.showFrame(frame);
    }
}
