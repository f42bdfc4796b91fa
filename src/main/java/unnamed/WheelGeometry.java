package unnamed;

/**
 * Converts distances and angles into wheel tick counts and durations.
 * This class is given the model number of the robot and sets its
 * physical constants accordingly.
 */
public class WheelGeometry {

	private byte model = 0x00;
	
	/**
	 * Wheel size constant
	 */
	private double wheelDiameter;
	
	/**
	 * Wheel track size constant
	 */
	private double trackWidth;
	
	/**
	 * Motor speed in RPM
	 */
	private long motorRpm;
	
	/**
	 * Linear speed
	 */
	private double linearSpeed;
	
	/**
	 * Angular speed
	 */
	private double angularSpeed;
	
	
	public WheelGeometry(byte model) {
		this.model = model;
		
		// Any unlisted model uses the same constants as model 0x01.
		if(model == 0x01) {
			wheelDiameter = 26.5;
			trackWidth = 53.5;
		} else if(model == 0x02) {
			wheelDiameter = 30.5;
			trackWidth = 55.0;
		} else if(model == 0x04) {
			wheelDiameter = 33.5;
			trackWidth = 67.0;
		} else if(model == 0x08) {
			wheelDiameter = 26.5;
			trackWidth = 53.5;
		} else {
			wheelDiameter = 26.5;
			trackWidth = 53.5;
		}
		
		motorRpm = 175;
		// motorRpm / 60 is integer division: 175 / 60 = 2. For model 0x01 this gives 2π·26.5·2 ≈
		// 333.0, and angularSpeed ≈ 333.0·360 / (2π·53.5) ≈ 356.6.
		linearSpeed = ((2 * Math.PI * wheelDiameter) * (motorRpm / 60));
		angularSpeed = (linearSpeed * 360) / (2 * Math.PI * trackWidth);
	}
	
	
	/**
	 * Returns the number of ticks to turn in one direction 
	 * for a given value.
	 * @param angle
	 * @return Number of ticks to turn in one direction for the specified value.
	 */
	public int toTickCount(double angle) {
		// Truncates toward zero. For model 0x01 with a value of 90: 53.5·90·60 / (360·26.5) ≈
		// 30.28, which gives 30.
		return Double.valueOf(trackWidth * angle * 60 / (360 * wheelDiameter)).intValue();
	}
	
	
	/**
	 * Returns a motion duration in milliseconds computed from the given values.
	 * @param distance
	 * @param speed
	 * @return The duration of the motion.
	 */
	public long durationMs(double distance, double speed) { 
		// For example, speed 90 and distance 1000 give 90000 / 1000 · 3.2 = 288 ms. A distance of
		// 0 makes the double infinite, and the cast turns it into Long.MAX_VALUE.
		return (long)(((speed * 1000) / distance) * 3.2f);
	}
	
	
	/**
	 * Returns the number of ticks for each wheel to travel for the specified distance and angle.
	 * @param distance
	 * @param angle
	 * @return An array of two tick counts corresponding to wheels a and b.
	 */
	public int[] wheelTicks(double distance, double angle) {
		// The wheels differ only in the sign of the turn term, so an angle of 0 gives equal
		// counts. For model 0x01, distance 100 and angle 0 give 100 / (0.017453·26.5) ≈ 216.2,
		// then 216.2 / 360 · 60 ≈ 36 ticks per wheel.
		double wheelA = ((distance / ((Math.PI / 180) * wheelDiameter)) + ((trackWidth * angle) / wheelDiameter));
		double wheelB = ((distance / ((Math.PI / 180) * wheelDiameter)) - ((trackWidth * angle) / wheelDiameter));
		return new int[] {Double.valueOf((wheelA / 360) * 60).intValue(), Double.valueOf((wheelB / 360) * 60).intValue()};
	}
}
