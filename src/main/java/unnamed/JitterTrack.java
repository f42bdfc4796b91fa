package unnamed;

public class JitterTrack extends IntegerTimeline
{
	private float amplitude = 1.0f;
	private boolean reverse = true;

	@Override
	public Integer valueAt(int frame)
	{
		return jitteredAt(frame);
	}

	/**
	 * Amplitude scales the ease offset, and the linear source adds a base value on top.
	 */
	public JitterTrack(int length, float start, float slope, float amp, boolean rev)
	{
		super(length);
		this.amplitude = amp;
		this.reverse = rev;
		this.source = new LinearValue(start, slope);
	}

	public Integer jitteredAt(int frame)
	{
		// The model context must be set first, or this line dereferences a null model.
		float fac = this.context.timelines.sampleFloat(this.context.timelines.pointTrack, this, frame, this.reverse);
		// When fac is 1 only the linear value is left; fac 0 moves it by minus the amplitude.
		return (int)(((fac - 1.0f) * this.amplitude) + this.source.valueAt(frame));
	}
}
