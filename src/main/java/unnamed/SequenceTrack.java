/*
 * Concatenates child tracks end to end, so the total length is the sum of the child lengths.
 * valueAt finds the child whose span covers the frame and hands it the frame local to that child;
 * setContext passes the model to every child.
 */
package unnamed;

public class SequenceTrack<T> extends Track<T>
{
	public Track<T>[] tracks;

	private static int sumLengths(Track<?>... tracks)
	{
		int sum = 0;

		for (Track<?> e : tracks)
		{
			sum += e.getLength();
		}

		return sum;
	}

	public SequenceTrack(Track<T>... tracks)
	{
		super(sumLengths(tracks));
		this.tracks = tracks;
	}

	@Override
	public T valueAt(int frame)
	{
		T val = null;
		int offset = 0;

		for (Track<T> e : this.tracks)
		{
			// With lengths 5, 50, 5 and frame 57, the offsets are 0, 5 and 55, so the third child
			// gets frame 2. Frames outside every span, including negative ones, return null.
			if (offset <= frame && frame < (offset + e.getLength()))
			{
				val = e.valueAt(frame - offset);
				break;
			}

			offset += e.getLength();
		}

		return val;
	}

	@Override
	public void setContext(PartModel model)
	{
		super.setContext(model);

		for (Track<T> e : this.tracks)
		{
			e.setContext(model);
		}
	}

	@Override
	public int resolveFrame(Track<?> child, int frame)
	{
		int offset = 0;

		for (Track<T> e : this.tracks)
		{
			int frame2 = e.resolveFrame(child, frame);

			// An answer inside the child's length is shifted by the offset so far. Otherwise the
			// returned value is added to the offset and the next child is asked: returns of 7 from
			// a length-5 child and then 2 give 9.
			if (frame2 < e.getLength())
			{
				return offset + frame2;
			}
			else
			{
				offset += frame2;
			}
		}

		// When no child answers within its length, the base Track resolution is used.
		return super.resolveFrame(child, frame);
	}
}
