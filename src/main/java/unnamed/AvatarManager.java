/*
 * Builds the avatar layer. initialize first creates a ComponentRegistry of base components, then
 * registers four avatar components that each receive that registry.
 */
package unnamed;

import android.content.Context;

public class AvatarManager extends ComponentManager {
	private ComponentRegistry componentRegistry;
	
	public AvatarManager(Context context) {
		super(context);
	}
	
	@Override
	protected void initialize() {
		// Must come before super.initialize(), which calls registerComponents, because the avatar
		// components are built with this registry.
		this.componentRegistry = new ComponentRegistry(context);
		super.initialize();
	}

	@Override
	protected void registerComponents() {
		components = new AvatarBase[] {
			new AvatarComponent(context, "avatar", componentRegistry),
			new VisionComponent(context, "vision", componentRegistry),
			new MoveExecutorComponent(context, "moveExecutor", componentRegistry),
			new VoiceRecognitionComponent(context, "voicerecognition", componentRegistry),
		};
	}

	public ComponentRegistry getRegistry() {
		return componentRegistry;
	}
}
