/*
 * Holds one detection pass: up to five faces, of which the first count slots are valid.
 */
package unnamed;

import android.media.FaceDetector;

public class DetectionResult
{
    public FaceDetector.Face[] faces = new FaceDetector.Face[5];
    public int count = 0;
}
