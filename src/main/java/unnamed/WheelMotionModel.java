/*
 * Differential-drive timing model: from wheel radius, track width and rpm it derives linear and
 * turning speeds, used to time a distance or an angle.
 */
package unnamed;

// DIFFERENTIAL WHEEL MODEL
public class WheelMotionModel {
	private double linearSpeed;
	private double angularSpeed;
	private double radius;
	private double trackWidth;
	private long rpm;
	private byte type = 0;

	public WheelMotionModel(byte measureType, double radius, double trackWidth, long rpm) {
		this.type = measureType;
		this.radius = radius;						// wheel radius
		this.trackWidth = trackWidth;				// wheel to wheel distance
		this.rpm = rpm;						// rotations per minute
		// rpm / 60 divides two longs, so 175 gives 2 and linearSpeed is 4π·radius per second.
		linearSpeed = 2 * Math.PI * radius *  (rpm / 60);
		// Degrees per second: linear speed over the circumference of radius trackWidth.
		angularSpeed = 360 * linearSpeed / (trackWidth * 2 * Math.PI); // DIFFERENTIAL MOTION MODEL
	}
	
	public long getRpm() {
		return rpm;
	}
	
	public long getTimeForDistance(double distance) {
		double time  = 1000 * distance / linearSpeed; // in ms
		return (long) time;
	}
	
	public long getTimeForAngle(double degrees) {
		// Scaled by a factor chosen by measureType; 0x08 uses none, unknown types the 0x01 factor.
		if ( type == 0x01) {
			return (long) (1000 * degrees / angularSpeed * 2.8);	
		}
		else if ( type == 0x02) {
			return (long) (1000 * degrees / angularSpeed * 3.6);	
		}
		else if ( type == 0x04) {
			return (long) (1000 * degrees / angularSpeed * 2.5);	
		}
		else if ( type == 0x08) {
			return (long) (1000 * degrees / angularSpeed);	
		} 
		else
		{
			return (long) (1000 * degrees / angularSpeed * 2.8);
		}
	}
}
