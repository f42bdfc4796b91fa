/*
 * Told which face part FaceView's touch hit test found, at most once per touch event.
 */
package unnamed;

public interface PartTouchListener {
    public void onPartTouched(FacePart part);
}
