/*
 * Integer track giving factor × v² truncated, with v taken from the supplied FloatSource. For
 * example, v = 8 and factor -0.1 give -6, since -6.4 truncates to -6.
 */
package unnamed;

public class SquareTrack extends IntegerTimeline
{
	private float factor = 1.0f;

	@Override
	public Integer valueAt(int frame)
	{
		return squareAt(frame);
	}

	public SquareTrack(int length, FloatSource source, float factor)
	{
		super(length);
		this.source = source;
		this.factor = factor;
	}

	public Integer squareAt(int frame)
	{
		float coord = this.source.valueAt(frame);
		return (int)(coord * (this.factor * coord));
	}
}
