package unnamed;

import java.util.Locale;

/**
 * Represents a saved avatar configuration — face part indices and TTS voice settings.
 */
public class VoicePreset extends StorableItem {
	private static final long serialVersionUID = -6933603600419091208L;

	/**
	 * Unset fields hold -1, or null for the name, so stored values can be told apart from missing
	 * ones.
	 */
	public boolean customVoice = false;
	public String name = null;

	// Face part indices (-1 = unset)
	public int faceIndex = -1;
	public int hairIndex = -1;
	public int eyebrowIndex = -1;
	public int eyeIndex = -1;
	public int mouthIndex = -1;
	public int glassesIndex = -1;
	public int mustacheIndex = -1;

	// Voice settings
	public int languageIndex = -1;
	public int hertz = -1;
	public float pitch = -1.0f;
	public float speedRate = -1.0f;
	public boolean previewPlaying = false;

	private Locale[] languages = new Locale[]{Locale.US, Locale.UK, Locale.KOREAN};

	/**
	 * Returns an array of part indices for the face, in FacePart order.
	 */
	public int[] getPartIndices() {
		int count = FacePart.values().length;
		int[] indices = new int[count];
		// The background has no selectable part and is always -1.
		indices[FacePart.BACKGROUND.ordinal()] = -1;
		indices[FacePart.FACE.ordinal()] = faceIndex;
		indices[FacePart.HAIR.ordinal()] = hairIndex;
		// Left and right share one index, so both sides always match.
		indices[FacePart.EYEBROW_LEFT.ordinal()] = eyebrowIndex;
		indices[FacePart.EYEBROW_RIGHT.ordinal()] = eyebrowIndex;
		indices[FacePart.EYE_LEFT.ordinal()] = eyeIndex;
		indices[FacePart.EYE_RIGHT.ordinal()] = eyeIndex;
		indices[FacePart.GLASSES.ordinal()] = glassesIndex;
		indices[FacePart.MOUTH.ordinal()] = mouthIndex;
		indices[FacePart.MUSTACHE.ordinal()] = mustacheIndex;
		return indices;
	}
}
