/*
 * Face enrolment callbacks; each box is given as a top-left corner plus a width and height.
 */
package unnamed;

public interface FaceListener {
    void onFaceLost();
    void onKnownFace(String name, int x, int y, int w, int h);
    void onUnknownFace (int x, int y, int w, int h);
    void onFaceProgress (String name, int x, int y, int w, int h, int matchCount, int targetCount);
    void onEnrollComplete ();
}
