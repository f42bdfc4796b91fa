/*
 * Receives the committed face name or "Unknown", and each stable frame's emotion name.
 */
package unnamed;

public interface FaceResultListener {
    void onNameRecognized(String name);
    void onEmotionRecognized(String emotion);
}
