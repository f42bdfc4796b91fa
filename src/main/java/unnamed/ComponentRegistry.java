/*
 * Creates the seven base components, each under a fixed lookup name, all sharing the constructor's
 * context.
 */
package unnamed;

import android.content.Context;

public class ComponentRegistry extends ComponentManager {
	private Context hostContext = null;
	
	public ComponentRegistry(Context context) {
		super(context);
		// Set after super returns, so it is still null while registerComponents runs; both getters
		// return the same context.
		this.hostContext = context;
	}
	
	@Override
	protected void registerComponents() {
		components = new BaseComponent[] {
			new AdkComponent(context, "adk"),
			new CameraComponent(context, "camera"),
			new SoundComponent(context, "sound"),
			new TtsComponent(context, "tts"),
			new SensorComponent(context, "sensor"),
			new UiComponent(context, "ui"),
			new DialogComponent(context, "dialog"),
		};
	}

	public Context getHostContext() {
		return hostContext;
	}

	public Context getContext() {
		return context;
	}
}
