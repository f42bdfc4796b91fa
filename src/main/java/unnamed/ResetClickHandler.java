package unnamed;

import android.view.View;

/**
 * Click handler for the reset voice button.
 */
class ResetClickHandler implements View.OnClickListener {
	final VoiceSettingsPanel panel;

	ResetClickHandler(VoiceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View view) {
		// The flag is cleared before the reset so that the restored values do not count as a user
		// adjustment.
		panel.userAdjusted = false;
		panel.resetToDefaults();
	}
}
