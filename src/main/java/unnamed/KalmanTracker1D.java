/*
 * Tracks one coordinate with a two-state filter, position and velocity, under a constant-velocity
 * model. predict advances the state by a time step and grows the 2x2 covariance. update does the
 * same, then corrects toward a measured sample, using one gain derived from the position variance
 * for both states. initialize seeds the position and marks the filter active, while reset restores
 * the state and matrices but leaves the active flag alone.
 */
package unnamed;

public class KalmanTracker1D
{
    /**
     * Identity matrix used to restore covariance and process noise; its values are copied in,
     * never shared.
     */
    private static final float[] initialCovariance = new float[] {
        1.0f, 0.0f,
        0.0f, 1.0f
    };
    
    public long lastTimestamp;
    
    // 2x2 matrices stored row by row
    float[] covariance = new float[] {
            1.0f, 0.0f,
            0.0f, 1.0f
        };
    
    float[] processNoise = new float[] {
            1.0f, 0.0f,
            0.0f, 1.0f
        };
    
        
    /**
     * Starts at 0.1, but the constructor and reset both set 0.05.
     */
    float measurementNoise = 0.1f;
    
    boolean active = false;
    
    float position = 0.0f;
    float velocity = 0.0f;
    
    public KalmanTracker1D()
    {
        lastTimestamp = 0;
        measurementNoise = 0.05f;
        System.arraycopy(initialCovariance, 0, processNoise, 0, initialCovariance.length);
    }
    
    void setActive(boolean active)
    {
    	this.active = active;
    }
        
    public boolean isActive()
    {
    	return active;
    }
    
    public void reset()
    {
        position = 0.0f;
        velocity = 0.0f;
        measurementNoise = 0.05f;
        System.arraycopy(initialCovariance, 0, processNoise, 0, initialCovariance.length);
        System.arraycopy(initialCovariance, 0, covariance, 0, initialCovariance.length);
    }
    
    public float predict(float timeStep)
    {
        // Prediction
        position += velocity * timeStep;
        
        // Computes F P F^T + Q for F = [[1, dt], [0, 1]]. Example: identity P and Q with dt 1 give
        // p00 3, p01 1, p10 1, p11 2.
        float p00 = covariance[0] + (covariance[2] + covariance[1]) * timeStep 
                + timeStep * timeStep * covariance[3] + processNoise[0];
        float p01 = covariance[1] + covariance[3] * timeStep + processNoise[1];
        float p10 = covariance[2] + covariance[3] * timeStep + processNoise[2];
        float p11 = covariance[3] + processNoise[3];
        covariance[0] = p00;
        covariance[1] = p01;
        covariance[2] = p10;
        covariance[3] = p11;
        
        return position;
    }
    
    public float update(float sample, float timeStep)
    {
        float lastPosition = position;
        
        // Prediction
        position += velocity * timeStep;
        
        float p00 = covariance[0] + (covariance[2] + covariance[1]) * timeStep 
                + timeStep * timeStep * covariance[3] + processNoise[0];
        float p01 = covariance[1] + covariance[3] * timeStep + processNoise[1];
        float p10 = covariance[2] + covariance[3] * timeStep + processNoise[2];
        float p11 = covariance[3] + processNoise[3];
        covariance[0] = p00;
        covariance[1] = p01;
        covariance[2] = p10;
        covariance[3] = p11;
        
        // Update
        float y = sample - position;
        // Compares the speed implied by the previous and measured positions with the filter's
        // velocity; timeStep must be nonzero here.
        float vy = ((sample - lastPosition) / timeStep) - velocity;
        float s = covariance[0] + measurementNoise;
        // Example: position variance 3 after prediction and noise 0.05 give kp about 0.984, so the
        // estimate lands almost on the sample.
        float kp = covariance[0] / s;
                
        position += kp * y;
        velocity += kp * vy;
        
        // Every covariance entry is scaled by (1 - kp), using the same gain for all four.
        covariance[0] = covariance[0] - kp * covariance[0];
        covariance[1] = covariance[1] - kp * covariance[1];
        covariance[2] = covariance[2] - kp * covariance[2];
        covariance[3] = covariance[3] - kp * covariance[3];

        return position;
    }
    
    void initialize(float value)
    {
    	position = value;
    	velocity = 0.0f;
    	active = true;
    }
}
