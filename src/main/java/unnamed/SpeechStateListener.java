/*
 * Callbacks that AvatarComponent's TTS listener fires when speech starts and ends.
 */
package unnamed;

public interface SpeechStateListener {
    public void onStart();
    public void onDone();
}
