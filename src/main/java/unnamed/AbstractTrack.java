/*
 * Base track that adds a FloatSource field, which stays null until a subclass assigns it.
 */
package unnamed;

public abstract class AbstractTrack<T> extends Track<T>
{
	protected FloatSource source = null;

	public AbstractTrack(int length)
	{
		super(length);
	}
}
