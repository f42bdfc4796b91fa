/*
 * Obtains permission to use the first attached USB accessory and reports the outcome to an
 * AdkPermissionListener. requestAccessory answers at once when there is no accessory list or when
 * permission is already held. Otherwise it registers this receiver and asks UsbManager for
 * permission, and the answer arrives as a broadcast handled by onReceive. onReceive passes granted
 * or denied on to the callback and then unregisters the receiver.
 */
package com.selrera.tyche.hardware.protocol;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Build;

import unnamed.AdkPermissionListener;

// Accessory connection permission requestor
public class AdkPermission extends BroadcastReceiver
{
    // Constants
	private static final String ACTION_USB_PERMISSION = "net.hardroid.adk.example.action.USB_PERMISSION";

    // Fields
	private Context context = null;
	/**
	 * Holds the callback for the current request. Each call to requestAccessory replaces it.
	 */
	private AdkPermissionListener callback = null;
	
	// Constructor
	public AdkPermission(Context context)
	{
		this.context = context;
	}
	
	// Permission result callback
    @Override
    public synchronized void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
 
        if (ACTION_USB_PERMISSION.equals(action))
        {
        	// A missing EXTRA_PERMISSION_GRANTED extra counts as denied.
        	if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
        	{
        		// Access to the accessory was granted
        		if (this.callback != null)
        		{
        			this.callback.onPermissionGranted();
        		}
        	}
        	else
        	{
    			// Access to the accessory was denied
        		if (this.callback != null)
        		{
        			this.callback.onPermissionDenied();
        		}
        	}
        }
        // The receiver unregisters after the first broadcast it gets, whatever its action, so each
        // registration handles one answer.
        this.unregister();
    }
	
    // Request for acessory
	public void requestAccessory(AdkPermissionListener callback)
	{
    	this.callback = callback;
    	
    	// Lookup usb accessories
        UsbManager usbManager = (UsbManager)this.context.getSystemService(Context.USB_SERVICE);
        UsbAccessory[] list = usbManager.getAccessoryList();
        // Only the first accessory in the list is used. A null list gives a null accessory, which
        // is reported as denied.
        UsbAccessory accessory = ((list == null) ? null : list[0]);

        // Check if any accessories have been found
        if (accessory == null)
        {
			// No accessories attached to the device
        	this.callback.onPermissionDenied();
        }
        else
        {
        	// Check for device permissions
        	if (usbManager.hasPermission(accessory))
        	{
        		// Permission has been granted
        		this.callback.onPermissionGranted();
        	}
        	else
        	{
        		// Register receiver
        		this.register();
        		
                // Get access
        		Intent permissionRequest = new Intent(ACTION_USB_PERMISSION);
        		// Setting the package sends the permission broadcast only to this app. This
        		// matches the not-exported registration used on newer platform versions.
        		permissionRequest.setPackage(this.context.getPackageName());
        		PendingIntent permissionIntent = PendingIntent.getBroadcast(this.context, 0, permissionRequest, 0);
                usbManager.requestPermission(accessory, permissionIntent);
        	}
        }
	}

    // Register the receiver
    private void register()
    {
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // From Android 13 (TIRAMISU), a receiver registered at runtime must declare whether it
            // is exported, and this one is registered as not exported.
            this.context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        else
        {
            this.context.registerReceiver(this, filter);
        }
    }
    
    // Unregister the receiver
    private void unregister()
    {
        this.context.unregisterReceiver(this);
    }
}
