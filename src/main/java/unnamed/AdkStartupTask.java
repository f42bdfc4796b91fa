/*
 * Brings up the accessory link: stores an accessory built from the application context, registers
 * the receiver and asks for permission. The manager is initialized only on grant, the outcome is
 * broadcast, and the manager starts only after success.
 */
package unnamed;

import com.selrera.tyche.adk.AdkService;

public class AdkStartupTask implements Runnable
{
	final AdkService service;
	
	public AdkStartupTask(AdkService service)
	{
		this.service = service;
	}
	
	@Override
	public void run()
	{
		AdkService.setAccessory(service, 
				new ContextHolder(service.getApplicationContext()));
		AdkService.registerReceiver(service, service.getApplicationContext());

		if (AdkService.requestPermission(service))
		{
			boolean success = AdkService.initManager(service, service.getApplicationContext());
			AdkService.broadcastStateOf(service, success);
			if (success)
			{
			    AdkService.startManager(service);
			}
		}
		else
		{
			AdkService.broadcastStateOf(service, false);
		}
	}
}
