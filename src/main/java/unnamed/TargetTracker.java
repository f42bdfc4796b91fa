/*
 * Follows one detected target across frames. The inherited filter smooths x, while y is taken
 * straight from detections. A square box of half-width size around the estimate decides whether a
 * new detection belongs to it. start claims a detection when the filter is inactive. update and
 * matchTarget accept a detection only if its box overlaps the current one; otherwise the tracker
 * coasts on prediction. Each miss clears hitCount, more than three misses in a row reset the
 * filter and end tracking, and more than four consecutive hits make the target confirmed.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

public class TargetTracker extends KalmanTracker1D
{
	private float size;
	private float lastX;
	private float lastY;
	private int hitCount;
	private int missCount;
	
	/**
	 * Copy of the last accepted detection; the controller reports its fields, not the filtered
	 * position.
	 */
	private TrackedTarget target = new TrackedTarget();
	/**
	 * Square gate around the estimate; replaced by the detection's own box on a match.
	 */
	private RectF bounds = new RectF();
	private PointF center = new PointF();
	private boolean tracking = false;
	
	private float posX = 0.0f;
	private float posY = 0.0f;
	
	private StrokePaint paint;
	
	public TargetTracker()
	{
		paint = new StrokePaint(); 
		paint.setColor(Color.YELLOW);
	}

	public float getSize()
	{
		return this.size;
	}

	public TrackedTarget getTarget()
	{
		return this.target;
	}
		
	public boolean isTracking()
	{
		return this.tracking;
	}
	
	/**
	 * True after five consecutive hits: start counts 1, each matched update adds 1, and any miss
	 * sets the count to 0.
	 */
	public boolean isConfirmed()
	{
		return hitCount > 4;
	}
	
	/**
	 * Clears tracking, the filter's active flag and the box, but keeps hit and miss counts and the
	 * filter state; start resets the filter before reuse.
	 */
	public void resetTracker()
	{
		this.tracking = false;
		this.posX = 0.0f;
		this.posY = 0.0f;
		bounds.left = 0.0f;
		bounds.top = 0.0f;
		bounds.right = 0.0f;
		bounds.bottom = 0.0f;
		
		setActive(false);
	}
	
	/**
	 * Returns false for null, a negative id, or an already active filter; the last case also
	 * clears hitCount and tracking.
	 */
	public boolean start(TrackedTarget target)
	{
		boolean result = false;
		if (target != null)
		{
			if (target.id >= 0)
			{
				if (!isActive()) // the filter's flag, not tracking
				{
					this.target.copyFrom(target);
					
					float x = target.centerX;
					float y = target.centerY;
	
					bounds.left = x - target.radius;
					bounds.top = y - target.radius;
					bounds.right = x + target.radius;
					bounds.bottom = y + target.radius;
					// Example: radius 12 at x 100 gives bounds 88 to 112 and size 12.
					size = (bounds.right - bounds.left) / 2;
					
					// reset clears velocity and matrices before initialize seeds x, so no motion
					// carries over from an earlier target.
					reset();
					initialize(x);
					setActive(true);
					
					this.posX = x;
					this.posY = y;
					this.lastX = x;
					this.lastY = y;
					
					center.x = posX;
					center.y = posY;
					
					missCount = 0;
					hitCount = 1;
					this.tracking = true;
					this.target.copyFrom(target);
					
					result = true;
				}
				else
				{
					this.hitCount = 0;
					this.tracking = false;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Called for a frame with no matching detection: x moves by one step of predicted velocity, y
	 * stays the same, and the box follows it.
	 */
	public boolean advance()
	{
		this.posX = predict(1.0f);
		center.x = posX;
		center.y = posY;
		// size is the half-width of the bounds, so coasting keeps the bounds at the target's size.
		bounds.left = posX - size;
		bounds.top = posY - size;
		bounds.right =  posX + size;
		bounds.bottom = posY + size;
		
		size = (bounds.right - bounds.left) / 2;
		
		missCount++;
		hitCount = 0;
		// Example: a fourth consecutive miss makes missCount 4, which resets the filter and ends
		// tracking.
		if (missCount > 3)
		{
			reset();
			
			missCount = 0;
			hitCount = 0;
			
			this.tracking = false;
			setActive(false);
		}
		
		return this.tracking;
	}
	
	/**
	 * Null or negative-id detections return false without touching any state.
	 */
	public boolean update(TrackedTarget target)
	{
		boolean result = false;
		
		if (target != null)
		{
			if (target.id >= 0)
			{
				if (target.id >= 0)
				{
					float x = target.centerX;
					float y = target.centerY;
					float radius = target.radius;
					RectF detectionBounds = new RectF();
					detectionBounds.left = x - radius;
					detectionBounds.top = y - radius;
					detectionBounds.right = x + radius;
					detectionBounds.bottom = y + radius;

					boolean state = false;
					// Android's RectF.intersect shrinks bounds to the overlap when it returns
					// true, and bounds is then replaced by the detection box. A zero-radius
					// detection makes an empty box that never overlaps.
					if (bounds.intersect(detectionBounds))
					{
						this.posX = x;
						this.posY = y;
						this.lastX = x;
						this.lastY = y;
						
						size = (detectionBounds.right - detectionBounds.left) / 2;
						bounds = detectionBounds;
						state = true;
					}
					
			    	Log.i("CVMarker", "KalmanTracker1D intersect state: " + state);
					if (state)
					{
						// The filter corrects x toward the detection over one time step, while y
						// is used as measured.
						this.posX = update(x, 1.0f);
						this.posY = y;
						
						center.x = posX;
						center.y = posY;
						bounds.left = posX - size;
						bounds.top = posY - size;
						bounds.right =  posX + size;
						bounds.bottom = posY + size;
						size = (bounds.right - bounds.left) / 2;
			
						missCount = 0;
						hitCount++;
											
						this.tracking = true;
						this.target.copyFrom(target);
					}
					else
					{
						// Coasts exactly as advance does, counting a miss.
						this.posX = predict(1.0f);
						
						center.x = posX;
						center.y = posY;
						bounds.left = posX - size;
						bounds.top = posY - size;
						bounds.right =  posX + size;
						bounds.bottom = posY + size;
						size = (bounds.right - bounds.left) / 2;
			
						missCount++;
						hitCount = 0;
						
						if (missCount > 3)
						{
							reset();
							
							missCount = 0;
							hitCount = 0;
							
							this.tracking = false;
							setActive(false);
						}
					}
				}
				else
				{
					this.posX = predict(1.0f);
					
					center.x = posX;
					center.y = posY;
					bounds.left = posX - size;
					bounds.top = posY - size;
					bounds.right =  posX + size;
					bounds.bottom = posY + size;
					size = (bounds.right - bounds.left) / 2;
		
					missCount++;
					hitCount = 0;
					if (missCount > 3)
					{
						reset();
						
						missCount = 0;
						hitCount = 0;
						
						this.tracking = false;
						setActive(false);
					}
				}
				
				result = this.tracking;
			}
		}
		
		return result;
	}
	
	/**
	 * The controller calls this before update. On a match it already moves the gate onto the
	 * detection's box, so update's own overlap test then runs against that same box. target must
	 * not be null.
	 */
	public boolean matchTarget(TrackedTarget target)
	{
		boolean result = false;
		
		float x = target.centerX;
		float y = target.centerY;
		float radius = target.radius;
		RectF detectionBounds = new RectF();
		detectionBounds.left = x - radius;
		detectionBounds.top = y - radius;
		detectionBounds.right = x + radius;
		detectionBounds.bottom = y + radius;

		if (bounds.intersect(detectionBounds))
		{
			this.posX = x;
			this.posY = y;
			this.lastX = x;
			this.lastY = y;
			
			size = (detectionBounds.right - detectionBounds.left) / 2;
			bounds = detectionBounds;
			result = true;
		}

		return result;
	}
}
