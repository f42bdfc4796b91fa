/*
 * Offsets a linear base by a sampled factor: (fac - 1) × amplitude + (start + frame × slope),
 * truncated to int, where fac comes from the context's point-track sample on the chosen axis, so
 * the context must be set first. For example, fac 1.5, amplitude 4, start 3, slope 1 and frame 2
 * give 2 + 5 = 7.
 */
package unnamed;

public class JitterTrack extends IntegerTimeline
{
	private float amplitude = 1.0f;
	private boolean xAxis = true;

	@Override
	public Integer valueAt(int frame)
	{
		return jitteredAt(frame);
	}

	public JitterTrack(int length, float start, float slope, float amplitude, boolean xAxis)
	{
		super(length);
		this.amplitude = amplitude;
		this.xAxis = xAxis;
		this.source = new LinearValue(start, slope);
	}

	public Integer jitteredAt(int frame)
	{
		float fac = this.context.timelines.sampleFloat(this.context.timelines.pointTrack, this, frame, this.xAxis);
		return (int)(((fac - 1.0f) * this.amplitude) + this.source.valueAt(frame));
	}
}
