/*
 * Fixed pool of five preallocated targets; count says how many leading entries are in use.
 */
package unnamed;

public class TargetSet
{
	public TrackedTarget[] targets = new TrackedTarget[5];
	public int count;
	
	public TargetSet()
	{
		for (int i = 0; i < targets.length; ++i)
		{
			targets[i] = new TrackedTarget();
		}
		count = 0;
	}
}
