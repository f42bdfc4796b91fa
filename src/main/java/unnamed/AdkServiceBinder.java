/*
 * Answers client calls by delegating to the service's link manager and callback list. Wheel and
 * LED commands sent while no manager exists are logged as errors and dropped instead of failing.
 * open only starts the service's worker, and close asks an existing manager to disconnect. Null
 * callbacks are ignored when registering or unregistering.
 */
package unnamed;

import android.util.Log;

import com.selrera.tyche.adk.AdkService;

public class AdkServiceBinder extends AdkServiceStub
{
	final AdkService service;
	
	public AdkServiceBinder(AdkService service)
	{
		this.service = service;
	}
	
	@Override
	public void spinWheels(int yWheelTicks, int xWheelTicks)
	{
		if (AdkService.getAdkManager(service) == null)
		{
			Log.e("AdkService", "The connection must be established before using it.");
		}
		else
		{
			AdkService.getAdkManager(service).spinWheels(yWheelTicks, xWheelTicks);
		}
	}
	
	@Override
	public void moveWheels(int yWheelTicks, int xWheelTicks)
	{
		if (AdkService.getAdkManager(service) == null)
		{
			Log.e("AdkService", "The connection must be established before using it.");
		}
		else
		{
			AdkService.getAdkManager(service).moveWheels(yWheelTicks, xWheelTicks);
		}		
	}
	
	@Override
	public void setLed(boolean led1State, boolean led2State, boolean led3State)
	{
		if (AdkService.getAdkManager(service) == null)
		{
			Log.e("AdkService", "The connection must be established before using it.");
		}
		else
		{
			AdkService.getAdkManager(service).setLed(led1State, led2State, led3State);
		}
	}
	
	@Override
	public void registerCallback(AdkServiceListener callback)
	{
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
		// Connected means only that the service currently holds a manager; the link itself is not
		// queried.
		return AdkService.getAdkManager(service) != null;
	}
	
	@Override
	public byte getRobotType()
	{
		return AdkService.getRobotType(service);
	}
	
	@Override
	public void open()
	{
		AdkService.startWorker(service);
	}

	@Override
	public void close()
	{
		// With no manager, close does nothing.
		if (AdkService.getAdkManager(service) != null)
		{
			AdkService.getAdkManager(service).disconnect();
		}
	}
	
	@Override
	public byte getSpeed()
	{
		return AdkService.getSpeed(service);
	}
	
	@Override
	public String getFirmwareVersion()
	{
		// Without a manager the version is reported as the string Unknown.
		return (AdkService.getAdkManager(service) != null) 
				? AdkService.getAdkManager(service).getFirmwareVersion() : "Unknown";
	}
}
