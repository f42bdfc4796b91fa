/*
 * Passes sensor subscribe and unsubscribe requests, with the caller's host context, sensor type
 * and callback, to the SensorHub from getInstance() and returns its result.
 */
package unnamed;

import android.content.Context;

public class SensorComponent extends BaseComponent {
	private SensorHub sensorService = null;
	
	public SensorComponent(Context context, String name) {
		super(context, name);
		sensorService = SensorHub.getInstance();
	}

	public boolean startSensor(Context hostContext, int sensorType, SensorEventCallback callback) {
		return sensorService.subscribe(hostContext, sensorType, callback);
	}

	public boolean stopSensor(Context hostContext, int sensorType, SensorEventCallback callback) {
		return sensorService.unsubscribe(hostContext, sensorType, callback);
	}
}
