/*
 * Float track returning 0.0 at every frame; the frame argument is ignored.
 */
package unnamed;

public class ZeroFloatTrack extends FloatTimeline
{
	@Override
	public Float valueAt(int frame)
	{
		return zeroFloatAt(frame);
	}

	public ZeroFloatTrack(int length)
	{
		super(length);
	}

	public Float zeroFloatAt(int frame)
	{
		return 0.0f;
	}
}
