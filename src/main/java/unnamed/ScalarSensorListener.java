package unnamed;

/**
 * Defines callbacks for scalar sensor events.
 *
 */
public interface ScalarSensorListener extends SensorEventCallback {
	
	/**
	 * A callback triggered upon receiving new scalar sensor data.
	 * @param scalarValue The scalar sensor values.
	 * @param accuracy The accuracy rating for the sensor value
	 * @param timestamp The receive time for the data.
	 */
	public void onScalarValue(float scalarValue, int accuracy, long timestamp);
	
}
