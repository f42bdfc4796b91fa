package unnamed;

public interface AvatarPartListener {
	void onReset();
	/**
	 * The indices arrive in the same order as the VoicePreset fields.
	 */
	void onPartsChanged(int faceIndex, int hairIndex, int eyebrowIndex, int eyeIndex, int mouthIndex, int glassesIndex, int mustacheIndex);
}
