/*
 * Holds up to ten faces with matching landmark and attribute slots, a count of valid entries and a
 * ready flag.
 */
package unnamed;

import android.media.FaceDetector;

public class FaceFrame
{
    public FaceDetector.Face[] faces = new FaceDetector.Face[10];
    public FaceLandmarks[] landmarks = new FaceLandmarks[10];
    public FaceAttributes[] attributes = new FaceAttributes[10];

    public int count = 0;
    public boolean ready = false;
}
