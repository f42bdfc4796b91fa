/*
 * Restores the free-path start button to its arrow image and re-enables it; RotationThread posts
 * it to the UI thread once a rotation plan ends.
 */
package unnamed;

import com.selrera.drawnmove.R;
import com.selrera.drawnmove.activities.ActivityFreePath;

class ArrowResetTask implements Runnable {
	final RotationThread thread;

	ArrowResetTask(RotationThread thread) {
		super();
		this.thread = thread;
	}

	@Override
	public void run() {
		ActivityFreePath.getStartButton(this.thread.activity).setImageResource(R.drawable.arrow_button);  
		ActivityFreePath.getStartButton(this.thread.activity).setEnabled(true);
	}
}
