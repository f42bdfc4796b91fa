/*
 * Integer track whose value is (fac - 1) × scale truncated to int, where fac is sampled from the
 * context's point track on the chosen axis. For example, fac 1.5 and scale 10 give 5. The context
 * must be set before valueAt is called.
 */
package unnamed;

public class EaseTrack extends IntegerTimeline
{
	private boolean xAxis = true;
	private float scale = 1.0f;

	@Override
	public Integer valueAt(int frame)
	{
		return easedAt(frame);
	}

	public EaseTrack(int length, float scale, boolean xAxis)
	{
		super(length);
		this.scale = scale;
		this.xAxis = xAxis;
	}

	public Integer easedAt(int frame)
	{
		float fac = this.context.timelines.sampleFloat(this.context.timelines.pointTrack, this, frame, this.xAxis);
		return (int)((fac - 1.0f) * this.scale);
	}
}
