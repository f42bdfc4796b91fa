/*
 * Applies the free-path dialog's colors, read back from the dialog rather than taken from the
 * argument: all three to PathView's paints, the middle one to the activity.
 */
package unnamed;

import com.selrera.drawnmove.activities.ActivityFreePath;
import com.selrera.drawnmove.view.PathView;

public class FreePathColorListener implements ColorListener {

	final ActivityFreePath activity;
	
	public FreePathColorListener(ActivityFreePath activity) {
		this.activity = activity;
	}

	@Override
	public void onColorsChanged(int[] colors) {
		
		colors = ActivityFreePath.getDialog(activity).getColors();
		PathView.setPaintColors(colors);
		ActivityFreePath.setColor(activity, colors[1]);
	}

}
