package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Stores avatar presets.
 *
 */
public class AvatarStore extends ObjectStore {
	private static final String TAG = AvatarStore.class.getSimpleName();

	public AvatarStore(Context context) {
		super(context);
		items = new VoiceSettingsException();
	}

	/**
	 * Fills the store with default presets and saves them.
	 */
	@Override
	public void createDefaultData() {
		// The list may be null here if a load replaced it, so it is recreated before the defaults
		// are added.
		if (items == null) {
			items = new VoiceSettingsException();
		}
		// All three defaults share the current engine's sample rate, pitch and rate; only the face
		// parts and language differ.
		int hertz = TtsBrand.getSampleRate();
		float pitch = TtsBrand.getPitch();
		float speedRate = TtsBrand.getRate();
		items.add(createPreset(false, 5, 2, 1, 5, 2, -1, -1,
				1, hertz, pitch, speedRate));
		// Only this second default has customVoice true, so getSelectedIndex returns 1 on fresh
		// data.
		items.add(createPreset(true, 0, 6, 1, 5, 2, -1, -1,
				1, hertz, pitch, speedRate));
		items.add(createPreset(false, 7, 3, 0, 2, 0, -1, 5,
				2, hertz, pitch, speedRate));
		// Failures to save are only printed; the defaults stay in memory even when the file is not
		// written.
		try {
			save();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads data from the designated file.
	 *
	 * @return false if an IO or class error stopped the load; the store then keeps whatever the
	 *         constructor set up and must not be saved over the file.
	 */
	public boolean tryLoad() {
		try {
			load();
			return true;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Saves data to the designated file.
	 */
	public void trySave() {
		try {
			save();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gets the designated preset.
	 *
	 * @param index Slot index.
	 * @return      The preset at designated slot.
	 */
	public VoicePreset getPreset(int index) {
		// Returns null only when the list itself is null; an index out of range is handled by
		// items.get.
		return (items == null ? null : (VoicePreset) items.get(index));
	}

	/**
	 * Gets the preset which is selected now.
	 *
	 * @return The preset which is selected now.
	 */
	public VoicePreset getSelectedPreset() {
		VoicePreset preset = null;
		// Returns the first preset with customVoice set, or null when none is set; callers must
		// check for null.
		for (StorableItem item : items.getItems()) {
			VoicePreset vp = (VoicePreset) item;
			if (vp.customVoice) {
				preset = vp;
				break;
			}
		}
		return preset;
	}

	/**
	 * Gets slot index of the item selected now.
	 *
	 * @return Slot index.
	 */
	public int getSelectedIndex() {
		// Returns -1 when no preset has customVoice set, which callers must not pass to setPreset or
		// getPreset.
		int index = -1;
		List<StorableItem> list = items.getItems();
		for (int i = 0; i < list.size(); i++) {
			VoicePreset vp = (VoicePreset) list.get(i);
			if (vp.customVoice) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Adds a preset.
	 *
	 * @param vs  Preset to add.
	 * @return    true if successful.
	 */
	public boolean addPreset(VoicePreset vs) {
		return items.add(vs);
	}
	
	/**
	 * Removes a preset at designated slot.
	 *
	 * @param index  Index of preset to be deleted.
	 * @return       true if successful.
	 */
	public boolean removePreset(int index) {
		return items.removeAt(index);
	}

	/**
	 * Sets the designated preset at designated slot. Overwrites the preset at designated slot.
	 *
	 * @param index  Slot index.
	 * @param vs     Preset to add.
	 */
	public void setPreset(int index, VoicePreset vs) {
		items.set(index, vs);
	}

	@Override
	protected String getFolderName() {
		// Name of the folder ObjectStore uses for this store's file; changing it orphans presets
		// already saved.
		return "avatar";
	}

	/**
	 * Creates an individual preset.
	 *
	 * @param customVoice   Whether the preset is the selected one.
	 * @param faceShape     Face shape number.
	 * @param hairShape     Hair shape number.
	 * @param eyebrowShape  Eye brow shape number.
	 * @param eyeShape      Eye shape number.
	 * @param mouthShape    Mouth shape number.
	 * @param glassesShape  Glasses shape number.
	 * @param mustacheShape Mustache shape number.
	 * @param language      Language index.
	 * @param hertz         Sampling rate.
	 * @param pitch         Pitch.
	 * @param speedRate     Rate.
	 * @return              The created preset.
	 */
	private VoicePreset createPreset(boolean customVoice, int faceShape, int hairShape, int eyebrowShape, int eyeShape, int mouthShape, int glassesShape,  int mustacheShape, int language, int hertz, float pitch, float speedRate) {
		VoicePreset vs = new VoicePreset();
		vs.customVoice = customVoice;
		vs.faceIndex = faceShape;
		vs.hairIndex = hairShape;
		vs.eyebrowIndex = eyebrowShape;
		vs.eyeIndex = eyeShape;
		vs.mouthIndex = mouthShape;
		vs.glassesIndex = glassesShape;
		vs.mustacheIndex = mustacheShape;
		vs.languageIndex = language;
		vs.hertz = hertz;
		vs.pitch = pitch;
		vs.speedRate = speedRate;
		vs.previewPlaying = false;
		return vs;
	}
}
