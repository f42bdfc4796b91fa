/*
 * Integer track giving start + frame × slope, truncated toward zero by the int cast. For example,
 * start 2 and slope -0.5 give 1 at frame 1, since 1.5 truncates to 1.
 */
package unnamed;

public class IntegerTrack extends IntegerTimeline
{
	@Override
	public Integer valueAt(int frame)
	{
		return intValueAt(frame);
	}

	public IntegerTrack(int length, float start, float slope)
	{
		super(length);
		this.source = new LinearValue(start, slope);
	}

	public Integer intValueAt(int frame)
	{
		return (int)this.source.valueAt(frame);
	}
}
