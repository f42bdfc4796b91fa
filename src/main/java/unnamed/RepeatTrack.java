/*
 * Plays a SequenceTrack back to back a given number of times: the length is the source length
 * times the repeat count, and frame f reads source frame f % period. valueAt records the cycle it
 * served, and resolveFrame adds that cycle's offset, so resolveFrame must follow valueAt for the
 * same frame.
 */
package unnamed;

public class RepeatTrack<T> extends Track<T>
{
	private int period = 0;
	private int cycle = 0;
	private SequenceTrack<T> source = null;

	public RepeatTrack(int repeats, SequenceTrack<T> source)
	{
		super(source.getLength() * repeats);
		this.period = source.getLength();
		this.source = source;
	}

	@Override
	public T valueAt(int frame)
	{
		// With period 10 and frame 23, this gives cycle 2 and source frame 3. A zero-length source
		// makes period 0, and this division then throws ArithmeticException.
		this.cycle = frame / this.period;
		T val;

		if (frame < this.period)
		{
			val = this.source.valueAt(frame);
		}
		else
		{
			val = this.source.valueAt(frame % this.period);
		}

		return val;
	}

	@Override
	public void setContext(PartModel model)
	{
		// The model reaches the wrapped sequence's child tracks directly, through its public
		// tracks array.
		super.setContext(model);

		for (Track<T> e : this.source.tracks)
		{
			e.setContext(model);
		}
	}

	@Override
	public int resolveFrame(Track<?> child, int frame)
	{
		// Offset by the repetitions completed at the last lookup
		return this.source.resolveFrame(child, frame) + (this.period * this.cycle);
	}
}
