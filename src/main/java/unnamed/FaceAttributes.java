package unnamed;

/**
 * Per-face attributes slot of FaceFrame.
 */
public class FaceAttributes {
}
