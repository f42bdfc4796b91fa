/*
 * Copies slider progress into the voice panel and marks the panel as user-adjusted only for
 * changes made by touch.
 */
package unnamed;

import android.widget.SeekBar;

import com.selrera.drawnmove.R;

/**
 * SeekBar progress change listener that updates voice settings.
 */
class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
	final VoiceSettingsPanel panel;

	SeekBarChangeHandler(VoiceSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int id = seekBar.getId();

		if (fromUser) {
			panel.userAdjusted = true;
		}

		if (id == R.id.seekbar_hertz) {
			panel.hertz = progress;
		} else if (id == R.id.seekbar_pitch) {
			// Progress is in hundredths: a pitch bar at 150 gives 1.5f, and the speed bar is
			// scaled the same way.
			panel.pitch = progress / 100.0f;
		} else if (id == R.id.seekbar_speedrate) {
			panel.speedRate = progress / 100.0f;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
}
