/*
 * Applies the settings dialog choices when its confirm button is clicked. The drive mode radio
 * sets the activity's autoPath and stopRequested flags and the visibility of the wall checkbox and
 * clear button, or opens ActivityFreePath; the grid radio rewrites the shared ViewMain grid sizes,
 * replaces the obstacle grid and stores the grid option. Drawn points and the computed path are
 * then cleared and the view redrawn before the dialog is dismissed. SettingsDialogOpener supplies
 * the radio groups and dialog and pre-checks them from the same activity state.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityDrawNMove;
import com.selrera.drawnmove.activities.ActivityFreePath;
import com.selrera.drawnmove.view.ViewMain;

/**
* A class for handling click on confirm button in the setting dialog.
* Toggle the automatic path drawing on or off, 
* show or hide the checkbox and clear button for this option,
* or open the manual path drawing activity.
* Apply the chosen grid size and clear the drawn points.
*/
class SettingsConfirmListener implements View.OnClickListener{

	private final RadioGroup driveModeGroup;
	private final RadioGroup gridGroup;
	private final Dialog dialog;
	final SettingsDialogOpener parent;
	
	SettingsConfirmListener(SettingsDialogOpener p, RadioGroup r1, RadioGroup r2, Dialog d){
		
		parent = p;
		driveModeGroup = r1;
		gridGroup = r2;
		dialog = d;
		
	}

	@Override
	public void onClick(View v) {
		// With no button checked the id matches no branch, so the drive mode flags and
		// visibilities stay as they were.
		int driveModeId = driveModeGroup.getCheckedRadioButtonId();
		if(driveModeId == R.id.radio_astar){
			parent.activity.autoPath = true;
			parent.activity.stopRequested = false;
			parent.activity.blockCheck.setVisibility(View.VISIBLE);
			ActivityDrawNMove.getClearButton(parent.activity).setVisibility(View.VISIBLE);
			parent.activity.blockCheck.setAlpha(1f);
		}
			
		else if(driveModeId == R.id.radio_drawongrid){
			parent.activity.autoPath = false;
			parent.activity.stopRequested = false;
			// The wall checkbox is unchecked as well as hidden, so SteeringTickTask stops forcing
			// the touch position to (0, 0) on each tick.
			parent.activity.blockCheck.setChecked(false);
			parent.activity.blockCheck.setVisibility(View.INVISIBLE);
			ActivityDrawNMove.getClearButton(parent.activity).setVisibility(View.INVISIBLE);
		}else if(driveModeId == R.id.radio_drawoncanvas){
			// Unlike the draw-on-grid branch, this branch leaves stopRequested unchanged.
			parent.activity.autoPath = false;
			parent.activity.blockCheck.setChecked(false);
			parent.activity.blockCheck.setVisibility(View.INVISIBLE);
			ActivityDrawNMove.getClearButton(parent.activity).setVisibility(View.INVISIBLE);
			Intent i = new Intent(parent.activity, ActivityFreePath.class);
			parent.activity.startActivity(i);
			parent.activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_open_translate);
		}
			
		// cellSize comes from integer division and the obstacle grid gets canvasHeight / cellSize
		// rows, for example canvasWidth 720 with 16 divisions gives cellSize 45, and canvasHeight
		// 1080 then gives 24 rows; the stored option 1, 2 or 3 is what the dialog opener reads
		// back to pre-check the grid radio.
		int gridId = gridGroup.getCheckedRadioButtonId();
		if(gridId == R.id.radio_grid_16){
			ViewMain.gridDivisions = 8;
			ViewMain.cellSize = ViewMain.canvasWidth / ViewMain.gridDivisions;
			ActivityDrawNMove.setObstacleGrid(new boolean[ViewMain.gridDivisions][ViewMain.canvasHeight / ViewMain.cellSize]);
			ActivityDrawNMove.setGridOption(parent.activity, 1);
		}else if(gridId == R.id.radio_grid_32){
			ViewMain.gridDivisions = 16;
			ViewMain.cellSize = ViewMain.canvasWidth / ViewMain.gridDivisions;
			ActivityDrawNMove.setObstacleGrid(new boolean[ViewMain.gridDivisions][ViewMain.canvasHeight / ViewMain.cellSize]);
			ActivityDrawNMove.setGridOption(parent.activity, 2);
		}else if(gridId == R.id.radio_grid_64){
			ViewMain.gridDivisions = 32;
			ViewMain.cellSize = ViewMain.canvasWidth / ViewMain.gridDivisions;
			ActivityDrawNMove.setObstacleGrid(new boolean[ViewMain.gridDivisions][ViewMain.canvasHeight / ViewMain.cellSize]);
			ActivityDrawNMove.setGridOption(parent.activity, 3);
		}
		
		// If any step here throws, the method returns without dismissing the dialog, while the
		// flags and grid set above stay applied.
		try{
    		ViewMain.brushPoints.clear();
    		ViewMain.points.clear();
    		ActivityDrawNMove.pathPoints = null;
    		ViewMain.flagHidden = true;
    		ViewMain drawView = (ViewMain)parent.activity.findViewById(R.id.view_draw);
			drawView.invalidate();
    		}catch(Exception e){
    			return;
    		}
		dialog.dismiss();
		
	}
}
