/*
 * Runs a pool of five target trackers over each frame's detections and reports one selected
 * target. updateTargets first lets each tracking tracker claim the first unmatched detection
 * overlapping its box, or coast when none does. Leftover detections then start idle trackers.
 * Finally it counts tracking and confirmed trackers. reportSelection relies on that confirmed
 * count to pick a tracker and describes its target to the callback.
 */
package unnamed;

public class TrackingController
{
	private String separator = " ";
	private SelectionCallback callback = null;
	
	private TargetTracker[] trackers = new TargetTracker[5];
	private int trackedCount;
	private int activeCount;
	private int frameWidth;
	private int frameHeight;
	private StrokePaint paint;
	
	public TrackingController(SelectionCallback callback)
	{
		for (int i = 0; i < trackers.length; ++i)
		{
			trackers[i] = new TargetTracker();
		}
		
		trackedCount = 0;
		activeCount = 0;
		// Defaults used until setFrameWidth changes the width.
		frameWidth = 240;
		frameHeight = 320;
		
		paint = new StrokePaint();
		this.callback = callback;
	}
	
	public void setFrameWidth(int width)
	{
		this.frameWidth = width;
	}
	
	public int reportSelection()
	{
		int selectedId = -1;
		// With several confirmed, the largest size wins, and ties keep the lower index.
		if (activeCount > 1)
		{
			for (int i = 0; i < trackers.length; ++i)
			{
				if (trackers[i].isConfirmed())
				{
					selectedId = i;
					break;
				}
			}
			
			for (int i = (selectedId + 1); i < trackers.length; ++i)
			{
				if (trackers[i].isConfirmed())
				{
					if (trackers[selectedId].getSize() < trackers[i].getSize())
					{
						selectedId = i;
					}
				}
			}
		}
		else if (activeCount == 1)
		{
			for (int i = 0; i < trackers.length; ++i)
			{
				if (trackers[i].isConfirmed())
				{
					selectedId = i;
					break;
				}
			}
		}
		
		if (selectedId >= 0)
		{
			TrackedTarget target = trackers[selectedId].getTarget();
			int screenCenterX = frameWidth / 2;
			
			// Example: width 240 and centerX 200 give relX (200-120)/240, about 0.33, which is
			// past 0.25 and so reads Right.
			float relX = (float)(target.centerX - screenCenterX) / frameWidth;
			String movement = "";
			// Direction codes 0 to 3 map to Left, Right, Up and Down; any other code leaves
			// movement empty.
			if (target.direction == 2)
			{
				movement = "Up";
			}
			else if (target.direction == 3)
			{
				movement = "Down";
			}
			else if (target.direction == 0)
			{
				movement = "Left";
			}
			else if (target.direction == 1)
			{
				movement = "Right";
			}
			
			// Close means a radius of at least 30; the radius is passed as both width and height.
			boolean close = (target.radius >= 30);
			
			String position = "Center";
			if (relX > 0.25f)
			{
				position = "Right";
			}
			else if (relX < -0.25f)
			{
				position = "Left";
			}
			
			callback.onTarget(movement, close, position, target.centerX, target.centerY,
					target.radius, target.radius, frameWidth, frameHeight);
		}
		else
		{
			callback.onNoTarget();
		}
		
		return 1;
	}
	
	public int updateTargets(TargetSet targets)
	{
		boolean needAdvance;
		
		for (int i = 0; i < trackers.length; ++i)
		{
			if (trackers[i].isTracking())
			{
				needAdvance = true;
				for (int j = 0; j < targets.count; ++j)
				{
					// Skips detections already claimed by an earlier tracker this frame and those
					// with a negative id.
					if (targets.targets[j].matched || targets.targets[j].id < 0)
					{
						continue;
					}
					
					if (trackers[i].matchTarget(targets.targets[j]))
					{
						needAdvance = false;
						trackers[i].update(targets.targets[j]);
						targets.targets[j].matched = true;
						break;
					}
				}
				
				if (needAdvance)
				{
					// A false return means the miss limit ended tracking, so the tracker is
					// cleared for reuse.
					if (!trackers[i].advance())
					{
						trackers[i].resetTracker();
					}
				}
				
			}
		}
		
		for (int i = 0; i < targets.count; ++i)
		{
			if (!targets.targets[i].matched && targets.targets[i].id >= 0)
			{
				for (int j = 0; j < trackers.length; ++j)
				{
					// Each leftover detection takes the first idle tracker; with all five busy, it
					// is dropped.
					if (!trackers[j].isTracking())
					{
						trackers[j].start(targets.targets[i]);
						break;
					}
				}
			}
		}

		// Recounted from scratch every frame, so reportSelection sees only the latest state.
		trackedCount = 0;
		activeCount = 0;
		for (int i = 0; i < trackers.length; ++i)
		{
			if (trackers[i].isTracking())
			{
				trackedCount++;
			}
			
			if (trackers[i].isConfirmed())
			{
				activeCount++;
			}
		}
		
		return trackedCount;
	}
}
