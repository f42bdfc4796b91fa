package unnamed;

import android.widget.SeekBar;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for handling change of the distance to point ratio value.
* Change the text to display the value along with it.
*/
class DistanceRatioSeekListener implements SeekBar.OnSeekBarChangeListener {

	final SettingsDialogOpener parent;

	DistanceRatioSeekListener(SettingsDialogOpener parent){
		this.parent = parent;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if(progress == 0)
			;
		else
			ActivityDrawNMove.getDistanceRatioText(parent.activity).setText(progress * 10 + "cm/point");
		ActivityDrawNMove.applyDistanceLevel(parent.activity, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
