/*
 * Records the answer to the accessory permission request on the service, then counts down the
 * service's permission latch, so a thread waiting on that latch is released after the result is
 * stored.
 */
package unnamed;

import com.selrera.tyche.adk.AdkService;

public class AdkPermissionListenerImpl implements AdkPermissionListener
{
	final AdkService service;
	
	public AdkPermissionListenerImpl(AdkService service)
	{
		this.service = service;
	}
	
	@Override
	public void onPermissionGranted()
	{
		AdkService.setPermissionGranted(service, true);
		AdkService.getPermissionLatch(service).countDown();
	}
	@Override
	public void onPermissionDenied()
	{
		AdkService.setPermissionGranted(service, false);
		AdkService.getPermissionLatch(service).countDown();
	}
}
