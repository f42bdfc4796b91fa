package unnamed;

import android.widget.SeekBar;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for handling change of the collision sensitiveness.
* The threshold is the progress plus 10.
*/
class SensitivenessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final SettingsDialogOpener parent;

	SensitivenessSeekListener(SettingsDialogOpener parent){
		this.parent = parent;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// This applies on every change, from the user or from code, not only on release; progress
		// 0 gives threshold 10.
		ActivityDrawNMove.setShakeThreshold(parent.activity, progress + 10);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
