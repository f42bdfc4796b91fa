package unnamed;

/**
 * Defines callbacks for vector sensor events.
 *
 */
public interface VectorSensorListener extends SensorEventCallback {
	
	/**
	 * A callback triggered upon receiving new vector sensor data.
	 * @param xValue The x-axis sensor value.
	 * @param yValue The y-axis sensor value.
	 * @param zValue The z-axis sensor value.
	 * @param accuracy The accuracy rating for the sensor value
	 * @param timestamp The receive time for the data.
	 */
	public void onVectorValue(float xValue, float yValue, float zValue, int accuracy, long timestamp);
	
}
