package unnamed;

import android.util.Log;

import com.selrera.tyche.adk.AdkService;

/**
 * Binder-side service implementation that forwards calls to the service's manager.
 */
public class AdkServiceProxy extends AdkServiceStub
{
	final AdkService service;
	
	public AdkServiceProxy(AdkService service)
	{
		this.service = service;
	}
	
	@Override
	public void sendCommand(int direction, int speed)
	{
		// A null manager means there is no connection yet; the call is only logged.
		if (AdkService.getAdkManager(service) == null)
		{
			Log.e("AdkService", "The connection must be established before using it.");
		}
		else
		{
			AdkService.getAdkManager(service).spinWheels(direction, speed);
		}
	}
	
	@Override
	public void sendStatus(int rgbStatus, int flags)
	{
		if (AdkService.getAdkManager(service) == null)
		{
			Log.e("AdkService", "The connection must be established before using it.");
		}
		else
		{
			AdkService.getAdkManager(service).moveWheels(rgbStatus, flags);
		}		
	}
	
	@Override
	public void setFlags(boolean flag1, boolean flag2, boolean flag3)
	{
		if (AdkService.getAdkManager(service) == null)
		{
			Log.e("AdkService", "The connection must be established before using it.");
		}
		else
		{
			AdkService.getAdkManager(service).setLed(flag1, flag2, flag3);
		}
	}
	
	@Override
	public void registerCallback(AdkServiceListener callback)
	{
		// Null callbacks are ignored.
		if (callback != null)
		{
			AdkService.getCallbacks(service).register(callback);
		}
	}
	
	@Override
	public void unregisterCallback(AdkServiceListener callback)
	{
		if (callback != null)
		{
			AdkService.getCallbacks(service).unregister(callback);
		}
	}
	
	@Override
	public boolean isConnected()
	{
		// Connected simply means a manager currently exists.
		return AdkService.getAdkManager(service) != null;
	}
	
	@Override
	public byte getMode()
	{
		return AdkService.getState(service);
	}
	
	@Override
	public void open()
	{
		AdkService.startWorker(service);
	}

	@Override
	public void close()
	{
		if (AdkService.getAdkManager(service) != null)
		{
			AdkService.getAdkManager(service).disconnect();
		}
	}
	
	@Override
	public byte getStatus()
	{
		return AdkService.getPrevState(service);
	}
	
	@Override
	public String getDeviceName()
	{
		// Returns "Unknown" when there is no manager.
		return (AdkService.getAdkManager(service) != null) 
				? AdkService.getAdkManager(service).getFirmwareVersion() : "Unknown";
	}
}
