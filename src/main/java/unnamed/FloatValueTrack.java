/*
 * Float track whose value at each frame is start + frame × slope, taken from a LinearValue source.
 * For example, start 1 and slope 0.5 give 2.0 at frame 2.
 */
package unnamed;

public class FloatValueTrack extends FloatTimeline
{
	@Override
	public Float valueAt(int frame)
	{
		return floatValueAt(frame);
	}

	public FloatValueTrack(int length, float start, float slope)
	{
		super(length);
		this.source = new LinearValue(start, slope);
	}

	public Float floatValueAt(int frame)
	{
		return this.source.valueAt(frame);
	}
}
