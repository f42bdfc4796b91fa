/*
 * One part's state for one frame: drawable name (null means skip), offset added to its laid-out
 * position, scale, and rotation in degrees.
 */
package unnamed;

import android.graphics.Point;

public class PartData {
    public String name;
    public Point offset;
    public FloatPair scale;
    public float rotation;
}
