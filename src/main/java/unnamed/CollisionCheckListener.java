package unnamed;

import android.widget.CompoundButton;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
* A class for handling click on the detect collision checkbox.
* Enable or disable collision detection and its sensitiveness seek bar.
*/
class CollisionCheckListener implements CompoundButton.OnCheckedChangeListener{

	final SettingsDialogOpener parent;
	
	CollisionCheckListener(SettingsDialogOpener parent){
		this.parent = parent;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			ActivityDrawNMove.setMotionDetecting(parent.activity, true);
			ActivityDrawNMove.getSensitivenessSeekBar(parent.activity).setEnabled(true);
		}
		else{
			ActivityDrawNMove.setMotionDetecting(parent.activity, false);
			ActivityDrawNMove.getSensitivenessSeekBar(parent.activity).setEnabled(false);
		}
	}

}
