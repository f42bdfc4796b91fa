package unnamed;

import android.content.Context;

public class SoundComponent extends BaseComponent {	
	private SoundEffects soundPlayer = null;
	private SoundPlayer soundRecorder = null;
	
	public SoundComponent(Context context, String name) {
		super(context, name);
		soundPlayer = new SoundEffects(context);
		soundRecorder = new SoundPlayer(context);
	}
}
