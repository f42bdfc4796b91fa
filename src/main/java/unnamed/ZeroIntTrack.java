/*
 * Integer track returning 0 at every frame, as in the one-frame rest ends of the eyebrow
 * sequences.
 */
package unnamed;

public class ZeroIntTrack extends IntegerTimeline
{
	@Override
	public Integer valueAt(int frame)
	{
		return constantIntAt(frame);
	}

	public ZeroIntTrack(int length)
	{
		super(length);
	}

	public Integer constantIntAt(int frame)
	{
		return 0;
	}
}
