/*
 * Ends the intro screen: every message received, whatever its content, calls
 * ActivityIntroLogo.onSplashTimeout for the held activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.selrera.drawnmove.activities.ActivityIntroLogo;

public class IntroHandler extends Handler {
	final ActivityIntroLogo activity;
	public IntroHandler(ActivityIntroLogo activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ActivityIntroLogo.onSplashTimeout(this.activity);
	}
}
