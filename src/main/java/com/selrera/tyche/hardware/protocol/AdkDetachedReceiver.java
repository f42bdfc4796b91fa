/*
 * Passes USB accessory detach broadcasts on to a list of AdkDetachListener objects. The receiver
 * registers itself with the stored context when the first listener is added, and unregisters when
 * a removal leaves the list empty. As a result, it stays registered only while it has listeners.
 */
package com.selrera.tyche.hardware.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;

import unnamed.AdkDetachListener;

// Accessory changed event receiver
public class AdkDetachedReceiver extends BroadcastReceiver
{
    // Fields
	private Context context = null;
	private ArrayList<AdkDetachListener> listeners = null;
	private boolean registered = false;
	
	// Constructor
	public AdkDetachedReceiver(Context context)
	{
		this.context = context;
		this.listeners = new ArrayList<AdkDetachListener>();
	}
	
	// Receive event
    @Override
    public synchronized void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
 
        // Other actions are ignored. Listeners are called in the order they were added.
        if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action))
        {
        	for (int i = 0; i < this.listeners.size(); i++)
        	{
        		this.listeners.get(i).onAdkDetached();
        	}
        }
    }
    
    // Add event listener
    public void addListener(AdkDetachListener listener)
    {
    	// Duplicates are skipped, so a listener is called once per detach no matter how often it
    	// is added.
    	if (!this.listeners.contains(listener))
    	{
    		this.listeners.add(listener);
    	}

    	if (!this.registered)
    	{
    		this.register();
    		this.registered = true;
    	}
    }
    
    // Remove event listener
    public void removeListener(AdkDetachListener listener)
    {
    	this.listeners.remove(listener);
    	
    	if (this.registered)
    	{
    		// A removal runs this check even when the listener was never in the list.
    		// Unregistering happens only once no listeners remain.
    		if (this.listeners.size() <= 0)
    		{
    			this.unregister();
    			this.registered = false;
    		}
    	}
    }
    
    // Register the receiver
    private void register()
    {
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        this.context.registerReceiver(this, filter);
    }
    
    // Unregister the receiver
    private void unregister()
    {
        this.context.unregisterReceiver(this);
    }
}
