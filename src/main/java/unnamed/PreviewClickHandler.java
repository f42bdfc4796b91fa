/*
 * Speaks the panel's sentence with its current sample rate, pitch, speed and chosen locale through
 * the activity's shared TTS manager, and does nothing while that manager is null.
 */
package unnamed;

import android.view.View;

import com.selrera.tyche.avatar.createpage.ActivityCreateAvatar;

/**
 * Click handler for the voice preview button.
 */
class PreviewClickHandler implements View.OnClickListener {
	final VoiceSettingsPanel panel;

	PreviewClickHandler(VoiceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View button) {
		TtsManager ttsMgr = ActivityCreateAvatar.ttsManager;
		if (ttsMgr != null) {
			ttsMgr.queueSpeech(
					panel.sentenceEdit.getText().toString(),
					panel.hertz,
					panel.pitch,
					panel.speedRate,
					panel.languages[panel.languageIndex]
			);
		}
	}
}
