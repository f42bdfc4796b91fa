package unnamed;

/**
 * Result of FaceRecognizer.recognize: how many faces matched and the label of the best match.
 */
public class RecognitionResult {
    public int count = 0;
    public int labelId = 0;

    /**
     * Resets both fields to 0, the same as a fresh instance.
     */
    public void clear() {
        count = 0;
        labelId = 0;
    }
}
