/*
 * Registered under "ui" in ComponentRegistry; it adds no behaviour beyond BaseComponent.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class UiComponent extends BaseComponent {	
	private ViewGroup view = null;

	public UiComponent(Context context, String name) {
		super(context, name);
	}
}
