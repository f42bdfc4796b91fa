/*
 * Receives robot pose updates: position and heading angle in degrees.
 */
package unnamed;

public interface PoseListener 
{
	void onPose(float x, float y, float angle);
	
}
