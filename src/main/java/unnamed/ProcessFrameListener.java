/*
 * Forwards each non-null camera frame to its owner's processFrame and drops null frames.
 */
package unnamed;

class ProcessFrameListener implements FrameListener {

    final FrameProcessor owner;

    ProcessFrameListener (FrameProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(byte[] frame) {

        if (frame != null)
            owner.processFrame(frame);
    }
}
