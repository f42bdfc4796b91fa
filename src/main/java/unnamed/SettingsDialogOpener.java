/*
 * Builds and shows the settings dialog on each click of the settings button, pre-selects its
 * controls from the activity's current state and wires each control to its listener. The dialog's
 * text views and seek bars are stored into the activity, and the seek and checkbox listeners reach
 * them again through this object's activity field. Speed, distance ratio, collision detection and
 * sensitiveness take effect as soon as their controls change, while drive mode and grid size are
 * applied only when SettingsConfirmListener handles the confirm button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.view.ViewMain;

/**
* A class for handling click on the settings button.
* Create and open a dialog containing multiple setting options
* and a button to confirm the change.
*
*/
public class SettingsDialogOpener implements View.OnClickListener {
	
	final ActivityDrawNMove activity;
	
	public SettingsDialogOpener(ActivityDrawNMove a) {
		
		activity = a;
		
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_path_setting_dialog);
		dialog.getWindow().getAttributes().windowAnimations=R.style.Animations_PopUpMenu_Left;
		// The dialog is shown before its views are looked up; all lookups below read from the
		// content set on it above.
		dialog.show();
		
		RadioGroup driveModeGroup = (RadioGroup)dialog.findViewById(R.id.radio_group_drivemode);
		RadioGroup gridGroup = (RadioGroup)dialog.findViewById(R.id.radio_grid_option);
		
		ViewMain.counter = 0;
		// autoPath takes precedence over stopRequested, and draw-on-grid is checked only when both
		// flags are false.
		if(activity.autoPath)
			driveModeGroup.check(R.id.radio_astar);
		else if(activity.stopRequested)
			driveModeGroup.check(R.id.radio_drawoncanvas);
		else
			driveModeGroup.check(R.id.radio_drawongrid);
		
		// Options 1, 2 and 3 map to the 16, 32 and 64 grid options. Any other option leaves the grid
		// group with nothing checked.
		if(ActivityDrawNMove.getGridOption(activity) == 1)
			gridGroup.check(R.id.radio_grid_16);
		if(ActivityDrawNMove.getGridOption(activity) == 2)
			gridGroup.check(R.id.radio_grid_32);
		if(ActivityDrawNMove.getGridOption(activity) == 3)
			gridGroup.check(R.id.radio_grid_64);
		
		Button btn_ok = (Button)dialog.findViewById(R.id.btn_setting_ok);
		btn_ok.setOnClickListener(new SettingsConfirmListener(this, driveModeGroup, gridGroup, dialog));
		
		// The text view is stored in the activity before its listener exists, because
		// DriveSpeedSeekListener reads it back through the activity on every change.
		ActivityDrawNMove.setSpeedValueText(activity, (TextView)dialog.findViewById(R.id.txt_current_seekvalue));
		ActivityDrawNMove.getSpeedValueText(activity).setText("Current Value : " + ActivityDrawNMove.getSpeedLevel(activity));
		ActivityDrawNMove.setSpeedSeekBar(activity, (SeekBar) dialog.findViewById(R.id.seekbar_drive_speed));
		// The initial progress is set before the listener is attached, so it does not call
		// DriveSpeedSeekListener.
		ActivityDrawNMove.getSpeedSeekBar(activity).setProgress(ActivityDrawNMove.getSpeedLevel(activity));
		ActivityDrawNMove.getSpeedSeekBar(activity).setOnSeekBarChangeListener(new DriveSpeedSeekListener(this));
		
		//seek bar adjusts distance ratio for calculation.
		ActivityDrawNMove.setDistanceRatioText(activity, (TextView)dialog.findViewById(R.id.text_distanceRatio));
		// The initial text shows the raw level, while DistanceRatioSeekListener writes progress
		// times 10, so level 5 reads "Current Value : 5" until the bar moves, then "50cm/point".
		ActivityDrawNMove.getDistanceRatioText(activity).setText("Current Value : " + ActivityDrawNMove.getDistanceLevel(activity));
		
		ActivityDrawNMove.setDistanceRatioSeekBar(activity, (SeekBar) dialog.findViewById(R.id.seekBar_distanceRatio));
		ActivityDrawNMove.getDistanceRatioSeekBar(activity).setProgress(ActivityDrawNMove.getDistanceLevel(activity));
		ActivityDrawNMove.getDistanceRatioSeekBar(activity).setOnSeekBarChangeListener(new DistanceRatioSeekListener(this));
		
		
		activity.collisionCheck = (CheckBox) dialog.findViewById(R.id.checkbox_collision);
		if(ActivityDrawNMove.isMotionDetecting(activity))
			activity.collisionCheck.setChecked(true);
		else
			activity.collisionCheck.setChecked(false);
		// The listener is attached after the initial check state is set, so opening the dialog
		// does not itself change motion detection.
		activity.collisionCheck.setOnCheckedChangeListener(new CollisionCheckListener(this));
		
		ActivityDrawNMove.setSensitivenessSeekBar(activity, (SeekBar) dialog.findViewById(R.id.seekBar_sensitiveness));
		ActivityDrawNMove.getSensitivenessSeekBar(activity).setEnabled(activity.collisionCheck.isChecked());
		// The bar's progress is the shake threshold minus 10 after truncation to int, for example
		// a threshold of 25.7 gives progress 15.
		ActivityDrawNMove.getSensitivenessSeekBar(activity).setProgress(((int) ActivityDrawNMove.getShakeThreshold(activity)) - 10);
		ActivityDrawNMove.getSensitivenessSeekBar(activity).setOnSeekBarChangeListener(new SensitivenessSeekListener(this));
		
	}

}
