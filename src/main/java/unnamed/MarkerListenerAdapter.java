/*
 * Turns TrackingController selections into MarkerTrackingProcessor output by calling the
 * processor's listeners and drawing the result overlay. Nothing happens while markerListener is
 * unset.
 */
package unnamed;

class MarkerListenerAdapter implements SelectionCallback {

    final MarkerTrackingProcessor processor;

    MarkerListenerAdapter(final MarkerTrackingProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onNoTarget() {
        if (processor.markerListener != null) {
            processor.markerListener.onMarkerLost();
            // Clearing lastMarker makes the same marker fire onNameChanged again when it is seen
            // later.
            MarkerTrackingProcessor.lastMarker = "";
            processor.showResult(new NoopShape());
        }
    }

    @Override
    public void onTarget(final String name, final boolean crossedCenter,
                         final String rotation, final int x, final int y, final int halfWidth, final int halfHeight,
                         final int binaryMarker, final int rotationAngle) {
        if (processor.markerListener != null) {
            processor.markerListener.onMarkerDetected(name, crossedCenter, rotation, x, y, halfWidth, halfHeight, binaryMarker, rotationAngle);
            // lastMarker is static and starts null, and equals(null) is false, so the first marker
            // name always fires; name itself must not be null.
            if (processor.nameListener != null && !name.equals(MarkerTrackingProcessor.lastMarker)) {
                processor.nameListener.onNameChanged(name);
                MarkerTrackingProcessor.lastMarker = name;
            }
            // x and y are the marker centre, so before scaling the box spans x plus or minus
            // halfWidth and y plus or minus halfHeight.
            processor.showResult(new CenteredLabelShape(x, y, halfWidth, halfHeight, name));
        }
    }

}
