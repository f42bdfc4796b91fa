/*
 * Mutable record of one detection: id, center, radius, direction, angle, confidence, corner points
 * and counters. A new record has id -1, which the trackers skip. copyFrom copies every field, with
 * corner values written into the existing arrays.
 */
package unnamed;

public class TrackedTarget
{
	public int[][] corners = new int[4][2];
	public int id;
	public int hitCount;
	public int missCount;
	public int centerX;
	public int centerY;
	public int radius;
	public int direction;
	public int angle;
	public int confidence;
	public boolean matched;
	
	public TrackedTarget()
	{
		id = -1;
		hitCount = 0;
		missCount = 0;
		centerX = 0;
		centerY = 0;
		radius = 0;
		direction = 0;
		matched = false;
	}
	
	public void copyFrom(TrackedTarget other)
	{
		id = other.id;
		hitCount = other.hitCount;
		missCount = other.missCount;
		centerX = other.centerX;
		centerY = other.centerY;
		radius = other.radius;
		direction = other.direction;
		angle = other.angle;
		confidence = other.confidence;
		matched = other.matched;
		
		for (int i = 0; i < 4; ++i)
		{
			corners[i][0] = other.corners[i][0];
			corners[i][1] = other.corners[i][1];
		}
	}
}
