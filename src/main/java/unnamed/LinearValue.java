/*
 * Linear float source returning start + frame × slope. For example, start 6 and slope -1 give 2 at
 * frame 4.
 */
package unnamed;

public class LinearValue extends FloatSource
{
	private float start = 0.0f, slope = 0.0f;

	public LinearValue(float sta, float slo)
	{
		this.start = sta;
		this.slope = slo;
	}

	@Override
	public float valueAt(int frame)
	{
		return this.start + (frame * this.slope);
	}
}
