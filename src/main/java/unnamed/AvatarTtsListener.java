/*
 * Relays TTS callbacks to the owning AvatarComponent. When speech starts it notifies the
 * SpeechStateListeners and then shows SPEAK; when speech ends it restores BASIC and then notifies
 * them.
 */
package unnamed;

import android.util.Log;

class AvatarTtsListener implements TtsListener {
	final AvatarComponent owner;

	AvatarTtsListener(AvatarComponent component) {
		owner = component;
	}

	@Override
	public void onStart() {
		for (SpeechStateListener listener : this.owner.listeners) {
			listener.onStart();
		}

		this.owner.changeExpression(Expression.SPEAK);
	}

	@Override
	public void onDone() {
		this.owner.changeExpression(Expression.BASIC);

		for (SpeechStateListener listener : this.owner.listeners) {
			listener.onDone();
		}
	}

	@Override
	public void onReady() {
		Log.d("AvatarLibComponent", "TTS opened");
	}

	@Override
	public void onShutdown() {
		//do nothing :-)
	}
}
