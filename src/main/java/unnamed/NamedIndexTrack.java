/*
 * String track that appends the linear value, truncated and zero-padded to two digits, to a fixed
 * prefix. Start 1 and slope 1 give prefix + "03" at frame 2; values of 100 or more print three
 * digits.
 */
package unnamed;

public class NamedIndexTrack extends StringTimeline
{
	private String prefix = null;

	@Override
	public String valueAt(int frame)
	{
		return labelAt(frame);
	}

	public NamedIndexTrack(int length, String name, float start, float slope)
	{
		super(length);
		this.prefix = name;
		this.source = new LinearValue(start, slope);
	}

	public String labelAt(int frame)
	{
		return this.prefix + String.format("%02d", (int)this.source.valueAt(frame));
	}
}
