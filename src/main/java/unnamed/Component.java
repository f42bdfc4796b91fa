/*
 * Root of every component: stores a context and the name that ComponentManager.getComponent
 * matches against.
 */
package unnamed;

import android.content.Context;

public class Component {
	protected Context context = null;
	protected String name = null;

	public Component(Context context, String name) {
		this.context = context;
		this.name = name;
	}
}
