/*
 * Base for avatar-level components, keeping the ComponentRegistry so subclasses can reach the base
 * components it creates.
 */
package unnamed;

import android.content.Context;

public abstract class AvatarBase extends Component {
    protected ComponentRegistry registry = null;

    public AvatarBase(Context context, String name, ComponentRegistry registry) {
        super(context, name);
        this.registry = registry;
    }
}
