/*
 * Click handler that asks the free-path activity to show its color picker; it keeps no state
 * besides that activity.
 */
package unnamed;

import android.view.View;

import com.selrera.drawnmove.activities.ActivityFreePath;

public class FreePathColorPickerClickListener implements View.OnClickListener {
    final ActivityFreePath path;

    public FreePathColorPickerClickListener(ActivityFreePath path) {
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        path.showColorPicker();
    }
}
