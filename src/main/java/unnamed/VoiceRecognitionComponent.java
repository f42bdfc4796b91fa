/*
 * Creates a SpeechInputHandler from the component registry and keeps it, exposing no methods of
 * its own.
 */
package unnamed;

import android.content.Context;

public class VoiceRecognitionComponent extends AvatarBase {
	private SpeechInputHandler voiceEngine = null;

	public VoiceRecognitionComponent(Context context, String name, ComponentRegistry componentRegistry) {
	    super(context, name, componentRegistry);
	    voiceEngine = new SpeechInputHandler(componentRegistry);
	}
}
