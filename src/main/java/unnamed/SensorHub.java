package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

public class SensorHub implements SensorEventListener {
	/**
	 * Created eagerly, and shared by every caller of getInstance.
	 */
	private static SensorHub instance = new SensorHub();
	/**
	 * Sensor callbacks read this list, and its channels' listeners, on the handler thread while
	 * subscribe and unsubscribe change them, so all three run under this hub's lock.
	 */
	private ArrayList<SensorChannel> sensorChannels = null;
	
	
	private SensorHub() {
		sensorChannels = new ArrayList<SensorChannel>();
	}
	
	public static SensorHub getInstance() {
		return instance;
	}
	
	
	public synchronized boolean subscribe(Context context, int sensorType, SensorEventCallback listener) {
		boolean success = false;
		SensorChannel channel = findChannel(sensorType);
		
		if(channel == null) { 
			channel = new SensorChannel(this, sensorType);
			// A channel is kept only if its first listener passes isSupported. Otherwise nothing
			// is registered and false is returned.
			success = channel.addListener(listener);
			
			if(success) { 
				// Each new channel gets its own handler thread, and onSensorChanged runs on it.
				// unsubscribe quits that thread when it removes the channel.
				channel.sensorThread = new HandlerThread("sensor_thread");
				channel.sensorThread.start();
				Handler sensorHandler = new Handler(channel.sensorThread.getLooper());
				
				SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
				manager.registerListener(this, manager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_GAME, sensorHandler);
				
				sensorChannels.add(channel);
			}
		} else {
			success = channel.addListener(listener);
		}
		
		return success;
	}
	
	public synchronized boolean unsubscribe(Context context, int sensorType, SensorEventCallback listener) {
		boolean success = false;
		
		SensorChannel channel = findChannel(sensorType);
		if(channel != null) {
			// Returns true whenever the listener type is supported, even if it was never added.
			success = channel.removeListener(listener);
			
			if(success) { 
				// The platform listener is removed only once the channel has no clients left.
				if(channel.listeners.size() == 0) { 
					// Remove channel and unregister listener if
					// all clients have stopped listening to the sensor
					sensorChannels.remove(channel);
					
					SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
					manager.unregisterListener(this, manager.getDefaultSensor(sensorType));
					channel.sensorThread.quit();
				}
			}
		}
		
		return success;
	}

	
	public boolean isSupported(int sensorType, SensorEventCallback listener) {
		boolean supported = false;
		
		// The kind of a listener is decided by its interface, and each sensor type belongs to only
		// one kind. All listeners on one channel are therefore of the same kind.
		if(listener instanceof VectorSensorListener) { 
			// All vector sensor types (x, y, z)
			if(sensorType == Sensor.TYPE_ACCELEROMETER || sensorType == Sensor.TYPE_GRAVITY || sensorType == Sensor.TYPE_GYROSCOPE || sensorType == Sensor.TYPE_LINEAR_ACCELERATION
					|| sensorType == Sensor.TYPE_MAGNETIC_FIELD || sensorType == Sensor.TYPE_ORIENTATION) {
				supported = true;
			}
		} else if(listener instanceof ScalarSensorListener) { 
			// All scalar sensor types
			if(sensorType == Sensor.TYPE_AMBIENT_TEMPERATURE || sensorType == Sensor.TYPE_LIGHT || sensorType == Sensor.TYPE_LIGHT || sensorType == Sensor.TYPE_PRESSURE
					|| sensorType == Sensor.TYPE_PROXIMITY || sensorType == Sensor.TYPE_RELATIVE_HUMIDITY || sensorType == Sensor.TYPE_TEMPERATURE) { 
				supported = true;
			}
		} else { 
			// Event listener not found
			supported = false;
		}
		
		return supported;
	}
	
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Do nothing
	}

	
	@Override
	public synchronized void onSensorChanged(SensorEvent event) {
		SensorChannel channel = findChannel(event.sensor.getType());
		
		if(channel != null) { 
			ArrayList<SensorEventCallback> listeners = channel.listeners;
			
			if(listeners.size() != 0) { 
				// The first listener's kind stands for the whole channel, as guaranteed by
				// isSupported.
				if(listeners.get(0) instanceof VectorSensorListener) { 
					// Invoke all vector listeners
					for(int i = 0; i < listeners.size(); i++) { 
						((VectorSensorListener)listeners.get(i)).onVectorValue(event.values[0], event.values[1],
								event.values[2], event.accuracy, event.timestamp);
					}
				} else if(listeners.get(0) instanceof ScalarSensorListener) { 
					// Invoke all scalar listeners
					for(int i = 0; i < listeners.size(); i++) { 
						((ScalarSensorListener)listeners.get(i)).onScalarValue(event.values[0],
								event.accuracy, event.timestamp);
					}
				}
			}
		}
	}
	
	
	private SensorChannel findChannel(int sensorType) { 
		SensorChannel channel = null;
		
		for(int i = 0; i < sensorChannels.size(); i++) { 
			if(sensorChannels.get(i).sensorType == sensorType) { 
				channel = sensorChannels.get(i);
				break;
			}
		}
		
		return channel;
	}
}
