package unnamed;

/**
 * One face's recognition and emotion result from FaceLibrary.recognizeEmotion.
 */
public class FaceLandmarks {
    /**
     * These are plain mutable fields that the caller fills, and no value is checked.
     */
    public int id;
    public float confidence;
    public int emotionId;
}
