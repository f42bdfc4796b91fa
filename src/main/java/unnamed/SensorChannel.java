package unnamed;

import android.os.HandlerThread;

import java.util.ArrayList;

/**
 * Intended as a communication channel between a sensor hub class and the sensors themselves.
 */
public class SensorChannel {
	/**
	 * The hub that owns this channel.
	 */
	final SensorHub hub;
	
	/**
	 * The identifier of the sensor on this channel.
	 */
	public int sensorType;
	
	/**
	 * A collection of callback interfaces listening for
	 * events on this channel.
	 */
	public ArrayList<SensorEventCallback> listeners;
	
	/**
	 * The thread the hub receives this channel's sensor events on.
	 */
	HandlerThread sensorThread;
	
	
	/**
	 * Creates a new instance of the SensorChannel class.
	 * @param hub The hub to which the channel is attached.
	 * @param sensorType The sensor the channel represents.
	 */
	public SensorChannel(SensorHub hub, int sensorType) {
		this.hub = hub;
		this.sensorType = sensorType;
		listeners = new ArrayList<SensorEventCallback>();
	}
	
	
	/**
	 * Adds a listener to the channel.
	 * @param listener The callback instance to add to the channel.
	 * @return True, if the listener passed the supported sensor test. Otherwise false.
	 */
	public boolean addListener(SensorEventCallback listener) {
		boolean added = false;
		
		// The same listener can be added twice and will then be called twice per event.
		if(hub.isSupported(sensorType, listener)) {
			listeners.add(listener);
			added = true;
		}
		
		return added;
	}
	
	
	/**
	 * Removes a listener from the channel
	 * @param listener The callback instance to remove from the channel.
	 * @return True, if the listener was supported, otherwise false.
	 */
	public boolean removeListener(SensorEventCallback listener) {
		boolean removed = false;
		
		if(hub.isSupported(sensorType, listener)) {
			// Removes one occurrence. The result does not say whether the listener was present.
			listeners.remove(listener);
			removed = true;
		}
		
		return removed;
	}
}
