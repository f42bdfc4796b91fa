/*
 * Contract for leaving the editor or saving seven chosen part indices.
 */
package unnamed;

public interface AvatarPartListener {
	void onBack();
	void onSave(int faceIndex, int hairIndex, int eyebrowIndex, int eyeIndex, int mouthIndex, int glassesIndex, int mustacheIndex);
}
