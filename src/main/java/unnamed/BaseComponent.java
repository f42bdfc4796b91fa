/*
 * Common base for the hardware and service components that ComponentRegistry holds.
 */
package unnamed;

import android.content.Context;

public abstract class BaseComponent extends Component {
    public BaseComponent(Context context, String name) {
    	super(context, name);
    }
}
