package unnamed;

import android.widget.SeekBar;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for handling change of the drive speed value.
* Change the text to display the value along with it.
*/
class DriveSpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

	final SettingsDialogOpener parent;
	
	DriveSpeedSeekListener(SettingsDialogOpener parent){
		this.parent = parent;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		ActivityDrawNMove.getSpeedValueText(parent.activity).setText("Current Value : " + progress);
		ActivityDrawNMove.applySpeedLevel(parent.activity, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
