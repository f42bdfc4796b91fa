/*
 * Posted to the UI thread by FreePathStartClickListener just before a RotationThread starts, it
 * swaps the start button to the stop image and disables it, so further taps start nothing.
 */
package unnamed;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityFreePath;

class FreePathStopRunnable implements Runnable {
    final FreePathStartClickListener clickListener;

    FreePathStopRunnable(FreePathStartClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        ActivityFreePath.getStartButton(clickListener.path).setImageResource(R.drawable.arrow_button_stop);
        ActivityFreePath.getStartButton(clickListener.path).setEnabled(false);
    }
}
