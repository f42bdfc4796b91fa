package unnamed;

/**
 * Common type of the sensor listeners kept by SensorChannel.
 */
public interface SensorEventCallback {
}
