/*
 * Stores the spinner position chosen by the user as the panel's language index, which the preview
 * button later uses to pick a locale.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener for language spinner item selection.
 */
class LanguageSelectionListener implements AdapterView.OnItemSelectedListener {
	final VoiceSettingsPanel panel;

	LanguageSelectionListener(VoiceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		panel.languageIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
