package unnamed;

/**
 * A one-dimensional constant-velocity filter whose covariance is stored row-major as [p00, p01,
 * p10, p11].
 */
public class SmoothKalmanFilter
{
    public long timestamp = 0;

    boolean initialized = false;
    float position = 0;
    float velocity = 0;

    // covariance matrix
    float[] covariance        = {1,0,0,1};
    float[] noise             = {1,0,0,1};
    float measurementNoise    = 0.1f;

    private static final float[] identity = {1,0,0,1};

    public SmoothKalmanFilter()
    {
        measurementNoise = 0.1f;
        // make identity
        System.arraycopy(identity, 0, noise, 0, identity.length);
    }

    void setInitialized(boolean ini)
    {
        initialized = ini;
    }

    boolean isInitialized()
    {
        return initialized;
    }

    public void reset()
    {
        position = 0;
        velocity = 0;

        measurementNoise = 0.1f;

        // make identity
        System.arraycopy(identity, 0, noise, 0, identity.length);
        System.arraycopy(identity, 0, covariance, 0, identity.length);
    }

    public float predict(float dt)
    {
        // a matrix vector product
        position += velocity * dt;

        // 0 1   p' rho      p
        // 2 3   v' delta    v
        // s1 = Fs0

        // p0' =     1*p + dt*v + rho
        // v0' =     0*p + 1*v +delta

        //   /1 dt\  /p\
        //   \0  1/  \v/

        // covariance = F*P*F' + noise
        covariance[0] = covariance[0] + (covariance[2] + covariance[1])*dt + dt*dt*covariance[3] + noise[0];
        covariance[1] = covariance[1] + covariance[3]*dt + noise[1];
        covariance[2] = covariance[2] + covariance[3]*dt + noise[2];
        covariance[3] = covariance[3] + noise[3];

        return position;
    }

    public float update(float measurement, float dt)
    {
        // prediction step
        float prevPos = position;

        // a matrix vector product
        position += velocity * dt;

        // 0 1   p' rho      p
        // 2 3   v' delta    v
        // s1 = Fs0

        // p0' =     1*p + dt*v + rho
        // v0' =     0*p + 1*v +delta

        //   /1 dt\  /p\
        //   \0  1/  \v/

        // covariance = F*P*F' + noise
        covariance[0] = covariance[0] + (covariance[2] + covariance[1])*dt + dt*dt*covariance[3] + noise[0];
        covariance[1] = covariance[1] + covariance[3]*dt + noise[1];
        covariance[2] = covariance[2] + covariance[3]*dt + noise[2];
        covariance[3] = covariance[3] + noise[3];


        // update step

        // first compute the kalman gain:
        //
        //   K = P * H' * 1/(H * P * H' + R)
        //

        float PHt = covariance[0];

        // Example: with p00 = 1 and R = 0.1, the gain is about 0.91.
        float innovation = PHt + measurementNoise;

        float kalman0 = covariance[0] / innovation;

        // correct position and velocity by the measured residuals
        float error = measurement - position;
        // A dt of zero would make this velocity infinite or NaN.
        float measVelocity = (measurement - prevPos)/dt;
        float velocityError = measVelocity - velocity;

        position += error * kalman0;
        // The velocity reuses the position gain.
        velocity += velocityError * kalman0;

        // covariance update
        for(int i = 0; i < 4; i++)
            covariance[i] = covariance[i] - kalman0*covariance[i];

        return position;
    }

    void initialize(float val)
    {
        position = val;
        velocity = 0;

        initialized = true;
    }
}
