/*
 * Binds the voice-settings widgets under a root view and keeps the voice values they edit:
 * language index, sample rate, pitch and speed. Slider, spinner and button listeners write
 * straight into this panel's package-visible fields, which the preview handler reads and the
 * getters expose. The constructor binds the widgets before calling resetToDefaults, which needs
 * the three sliders. applyPreset later replaces the values with a stored preset or the TTS
 * defaults and pushes them back into the widgets.
 */
package unnamed;

import android.content.Context;

import com.selrera.drawnmove.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceSettingsPanel {
	Context context = null;
	private View root = null;
	private boolean presetApplied = false;

	/**
	 * Set by slider changes the user makes and cleared by the reset button.
	 */
	boolean userAdjusted = false;

	private Button previewButton = null;
	private Spinner voiceSpinner = null;
	private Spinner languageSpinner = null;
	private SeekBar hertzBar = null;
	private SeekBar pitchBar = null;
	private SeekBar speedBar = null;
	EditText sentenceEdit = null;

	int languageIndex = 0;
	/**
	 * These initial values are replaced by the TTS defaults during construction.
	 */
	int hertz = 8025;
	float pitch = 0.5f;
	float speedRate = 0.5f;
	/**
	 * Order must match the spinner labels: US, UK, Korean.
	 */
	Locale[] languages = new Locale[]{Locale.US, Locale.UK, Locale.KOREAN};

	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarChangeHandler(this);

	View.OnClickListener clickListener = new ResetClickHandler(this);

	public VoiceSettingsPanel(Context context, View root) {
		this.context = context;
		this.root = root;

		bindPreviewButton();
		bindLanguageSpinner();
		bindHertzBar();
		bindPitchBar();
		bindSpeedBar();
		// Must follow the slider bindings, since it sets their maximum and progress.
		resetToDefaults();
		bindSentenceEdit();

		this.root.findViewById(R.id.btn_reset_voice).setOnClickListener(clickListener);
	}

	public void applyPreset(int presetIndex) {
		AvatarStore store = new AvatarStore(context);
		store.tryLoad();

		// An index equal to the stored count means a preset not yet saved, so defaults are used
		// and the customized flag is cleared.
		if (presetIndex == store.getCount()) {
			// New preset — use defaults
			this.languageIndex = 0;
			this.hertz = TtsBrand.getSampleRate();
			this.pitch = TtsBrand.getPitch();
			this.speedRate = TtsBrand.getRate();
			TtsManager.setCustomized(false);
		} else {
			this.presetApplied = true;
			VoicePreset preset = store.getPreset(presetIndex);
			this.languageIndex = preset.languageIndex;
			this.hertz = preset.hertz;
			this.pitch = preset.pitch;
			this.speedRate = preset.speedRate;
			// The stored preset's previewPlaying flag becomes the TTS manager's customized flag.
			TtsManager.setCustomized(preset.previewPlaying);
		}

		int hertzProgress = this.hertz;
		// Floats become slider progress in hundredths, truncated: pitch 1.25 gives 125.
		int pitchProgress = (int) (this.pitch * 100.0f);
		int speedProgress = (int) (this.speedRate * 100.0f);
		// Changing progress runs the seek bar listener with fromUser false, which writes the
		// values back in hundredths without marking the panel user-adjusted; pitch 1.257 would
		// come back as 1.25.
		this.hertzBar.setProgress(hertzProgress);
		this.pitchBar.setProgress(pitchProgress);
		this.speedBar.setProgress(speedProgress);
		// The spinner shows the applied language, so its first selection event keeps it.
		this.languageSpinner.setSelection(this.languageIndex);
	}

	public int getLanguageIndex() {
		return languageIndex;
	}

	public int getHertz() {
		return hertz;
	}

	public float getPitch() {
		return pitch;
	}

	public float getSpeedRate() {
		return speedRate;
	}

	public boolean isUserAdjusted() {
		return userAdjusted;
	}

	private void bindPreviewButton() {
		previewButton = (Button) root.findViewById(R.id.btn_preview_voice);
		previewButton.setOnClickListener(new PreviewClickHandler(this));
	}

	private void bindLanguageSpinner() {
		languageSpinner = (Spinner) root.findViewById(R.id.spin_language);
		ArrayList itemList = new ArrayList<>();
		itemList.add("English(US)");
		itemList.add("English(UK)");
		itemList.add("Korean");
		LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(this, context,
				android.R.layout.simple_spinner_dropdown_item, itemList, itemList);
		languageSpinner.setAdapter(adapter);
		languageSpinner.setOnItemSelectedListener(new LanguageSelectionListener(this));
	}

	private void bindHertzBar() {
		hertzBar = (SeekBar) root.findViewById(R.id.seekbar_hertz);
		hertzBar.setOnSeekBarChangeListener(seekBarListener);
	}

	private void bindPitchBar() {
		pitchBar = (SeekBar) root.findViewById(R.id.seekbar_pitch);
		pitchBar.setOnSeekBarChangeListener(seekBarListener);
	}

	private void bindSpeedBar() {
		speedBar = (SeekBar) root.findViewById(R.id.seekbar_speedrate);
		speedBar.setOnSeekBarChangeListener(seekBarListener);
	}

	private void bindSentenceEdit() {
		sentenceEdit = (EditText) root.findViewById(R.id.edit_sentence);
	}

	final void resetToDefaults() {
		// Slider ranges: 0 to 30000 for sample rate, 0 to 250 for pitch (0.0 to 2.5) and 0 to 200
		// for speed (0.0 to 2.0).
		hertzBar.setMax(30000);
		pitchBar.setMax(250);
		speedBar.setMax(200);

		this.hertz = TtsBrand.getSampleRate();
		this.pitch = TtsBrand.getPitch();
		this.speedRate = TtsBrand.getRate();
		hertzBar.setProgress(this.hertz);
		// Progress is truncated to hundredths, and the listener then writes that truncated value
		// back into the field.
		pitchBar.setProgress((int) (this.pitch * 100.0f));
		speedBar.setProgress((int) (this.speedRate * 100.0f));
	}

}
