/*
 * Creates a SoundEffects and a SoundPlayer from the construction context and keeps both, exposing
 * no methods.
 */
package unnamed;

import android.content.Context;

public class SoundComponent extends BaseComponent {	
	private SoundEffects soundEffects = null;
	private SoundPlayer soundPlayer = null;
	
	public SoundComponent(Context context, String name) {
		super(context, name);
		soundEffects = new SoundEffects(context);
		soundPlayer = new SoundPlayer(context);
	}
}
