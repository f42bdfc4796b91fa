/*
 * Mutable x, y point tied to the PathView it belongs to; toString prints it as "x, y".
 */
package unnamed;

import com.selrera.drawnmove.view.PathView;

public class PathPosition
{
    public float x;
    public float y;
    
    final PathView view;
    
    public PathPosition(PathView view)
    {
        this.view = view;
    }
    
    @Override
    public String toString()
    {
        return new StringBuilder(String.valueOf(x)).append(", ").append(y).toString();
    }
}
