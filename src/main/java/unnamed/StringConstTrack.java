/*
 * String track returning the same text at every frame of its length; the frame argument is
 * ignored.
 */
package unnamed;

public class StringConstTrack extends StringTimeline
{
	private String text;

	@Override
	public String valueAt(int frame)
	{
		return textAt(frame);
	}

	public StringConstTrack(int length, String text)
	{
		super(length);
		this.text = text;
	}

	public String textAt(int frame)
	{
		return this.text;
	}
}
