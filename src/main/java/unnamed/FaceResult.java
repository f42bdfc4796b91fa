/*
 * Holds up to five detected faces and how many slots the last search filled, starting at zero.
 */
package unnamed;

import android.media.FaceDetector;

public class FaceResult {
    public int faceCount = -1;
    public FaceDetector.Face[] faces = null;
    public FaceResult() {
        faces = new FaceDetector.Face[5];
        faceCount = 0;
    }
}
