/*
 * Scale track returning 1.0 at every frame; the frame argument is ignored.
 */
package unnamed;

public class OneFloatTrack extends ScaleTimeline
{
	@Override
	public Float valueAt(int frame)
	{
		return oneFloatAt(frame);
	}

	public OneFloatTrack(int length)
	{
		super(length);
	}

	public Float oneFloatAt(int frame)
	{
		return 1.0f;
	}
}
