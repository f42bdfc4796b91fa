/*
 * When the accessory is detached, calls onDetached on each callback registered with the service,
 * holding the service's callback lock from beginBroadcast through finishBroadcast.
 */
package unnamed;

import android.os.RemoteException;

import com.selrera.tyche.adk.AdkService;

/**
 * On detach, broadcasts onDetached to every registered callback.
 */
public class AdkDisconnectBroadcaster implements AdkDetachListener
{
	final AdkService service;
	
	public AdkDisconnectBroadcaster(AdkService service)
	{
		this.service = service;
	}
	
	@Override
	public void onAdkDetached()
	{
		synchronized (AdkService.getCallbackLock(service))
		{
			int count = AdkService.getCallbacks(service).beginBroadcast();
			for (int i = 0; i < count; i++)
			{
				try
				{
					AdkService.getCallbacks(service).getBroadcastItem(i).onDetached();
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
					// A callback whose remote call throws is logged and skipped, so the remaining
					// callbacks are still told.
					continue;
				}
			}

			AdkService.getCallbacks(service).finishBroadcast();
		}
	}
}
