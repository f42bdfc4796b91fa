package unnamed;

public class FloatStepTrack extends ScaleTimeline
{
	@Override
	public Float valueAt(int frame)
	{
		return floatStepAt(frame);
	}

	/**
	 * Same linear values as FloatValueTrack, but this class extends ScaleTimeline.
	 */
	public FloatStepTrack(int length, float start, float slope)
	{
		super(length);
		this.source = new LinearValue(start, slope);
	}

	public Float floatStepAt(int frame)
	{
		return this.source.valueAt(frame);
	}
}
