/*
 * Abstract per-frame float generator: subclasses map a frame number to a value.
 */
package unnamed;

public abstract class FloatSource
{
	public abstract float valueAt(int frame);
}
