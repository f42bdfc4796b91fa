/*
 * Each of the four TtsListener callbacks writes one debug line tagged ActivityDrawNMove, so speech
 * start, end, readiness and shutdown can be followed in logcat.
 */
package unnamed;

import android.util.Log;

import com.selrera.drawnmove.activities.ActivityDrawNMove;

/**
 * Speech events of the main screen; they are only logged.
 */
public class TtsEventHandler implements TtsListener {
    final ActivityDrawNMove activity;

    public TtsEventHandler(ActivityDrawNMove activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Log.d("ActivityDrawNMove", "TTS speaking");
    }

    @Override
    public void onDone() {
        Log.d("ActivityDrawNMove", "TTS done");
    }

    @Override
    public void onReady() {
        Log.d("ActivityDrawNMove", "TTS opened");
    }

    @Override
    public void onShutdown() {
        Log.d("ActivityDrawNMove", "TTS shut down");
    }
}
