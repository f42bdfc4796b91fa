/*
 * Keeps an array of named components that each subclass builds in registerComponents, which the
 * constructor triggers through initialize.
 */
package unnamed;

import android.content.Context;

public abstract class ComponentManager {
	protected Context context = null;
	protected Component[] components = null;

	public ComponentManager(Context context) {
		this.context = context;
		initialize();
	}

	protected void initialize() {
		registerComponents();
	}

	protected abstract void registerComponents();
	
	public Component getComponent(String name) {
		Component component = null;

		// Yields the first name match, or null when nothing matches or the array was never built.
		if (components != null) {
			for (Component com : components) {
				if (com.name.equals(name)) {
					component = com;
					break;
				}
			}
		}

		return component;
	}
}
