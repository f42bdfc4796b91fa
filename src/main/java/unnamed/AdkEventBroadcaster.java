/*
 * Relays robot events from the accessory link to every callback registered with the service, one
 * broadcast pass per event. Each pass holds the service's callback lock from beginBroadcast to
 * finishBroadcast. A callback that throws RemoteException is logged and skipped, so the rest still
 * receive the event. Robot id and speed are first stored on the service, and motor speeds are
 * adjusted once before any callback sees them.
 */
package unnamed;

import android.os.RemoteException;

import com.selrera.tyche.adk.AdkService;

public class AdkEventBroadcaster implements RobotEventListener
{
	final AdkService service;
	
	public AdkEventBroadcaster(AdkService service)
	{
		this.service = service;
	}
	
	@Override
	public void onUuidReceived(int uuid)
	{		
		// The detach broadcaster takes this same lock, so detach and event passes never interleave
		// over the callback list.
		synchronized (AdkService.getCallbackLock(service))
		{
			int count = AdkService.getCallbacks(service).beginBroadcast();
			for (int i = 0; i < count; i++)
			{
				try
				{
					AdkService.getCallbacks(service).getBroadcastItem(i).onUuidReceived(uuid);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
					continue;
				}
			}
			
			// Reached even when calls failed, since each catch continues the loop instead of
			// leaving the method.
			AdkService.getCallbacks(service).finishBroadcast();
		}
	}

	@Override
	public void onRobotId(byte robotId)
	{
		// The robot type is stored before the broadcast, so getRobotType already returns it when callbacks
		// run.
		AdkService.setRobotType(service, robotId);
	
		synchronized (AdkService.getCallbackLock(service))
		{
			int count = AdkService.getCallbacks(service).beginBroadcast();
			for (int i = 0; i < count; i++)
			{
				try
				{
					AdkService.getCallbacks(service).getBroadcastItem(i).onRobotId(robotId);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
					continue;
				}
			}
			
			AdkService.getCallbacks(service).finishBroadcast();
		}
	}

	@Override
	public void onMotorSpeedsReceived(byte direction, byte motorLeft, byte motorRight)
	{
		// The values are lowered by 2 once, clamped at 0, so every callback receives the same
		// values.
		motorLeft -= 2;
		motorRight -= 2;
		
		// Example: a received 1 becomes -1 and is raised to 0, while a received 10 is sent as 8.
		if (motorLeft < 0)
		{
			motorLeft = 0;
		}
		
		if (motorRight < 0)
		{
			motorRight = 0;
		}
		
		synchronized (AdkService.getCallbackLock(service))
		{
			int count = AdkService.getCallbacks(service).beginBroadcast();
			for (int i = 0; i < count; ++i)
			{
				try
				{
					AdkService.getCallbacks(service).getBroadcastItem(i).onMotorSpeedsChanged(direction, motorLeft, motorRight);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
					continue;
				}
			}
			
			AdkService.getCallbacks(service).finishBroadcast();
		}
	}

	@Override
	public void onSpeedChanged(byte robotSpeedId)
	{
		// Stored first, so getSpeed already returns this value when callbacks run.
		AdkService.setSpeed(service, robotSpeedId);
		
		synchronized (AdkService.getCallbackLock(service))
		{
			int count = AdkService.getCallbacks(service).beginBroadcast();
			for (int i = 0; i < count; i++)
			{
				try
				{
					AdkService.getCallbacks(service).getBroadcastItem(i).onSpeedChanged(robotSpeedId);
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
					continue;
				}
			}
			
			AdkService.getCallbacks(service).finishBroadcast();
		}
	}
}
