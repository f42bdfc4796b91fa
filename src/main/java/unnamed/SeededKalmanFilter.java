/*
 * One-dimensional constant-velocity Kalman filter for position x and velocity v. A seeded flag
 * tells callers whether a starting position has been set. pn is the process noise and pc the state
 * covariance, both 2x2 row-major, and hn is the measurement noise.
 */
package unnamed;

public class SeededKalmanFilter {

    private float[] pn = { 1f, 0f, 0f, 1f };
    private float hn = 1f;
    private boolean seeded = false;
    private float x = 0f;
    private float v = 0f;
    private float[] pc = { 1f, 0f, 0f, 1f };

    public long lastUpdateTime = 0;

    public SeededKalmanFilter(float[] cov, float hn) {
        this.hn = hn;
        // cov must have at most four entries.
        System.arraycopy(cov, 0, pn, 0, cov.length);
    }

    public void setSeeded(boolean seeded) {
        this.seeded = seeded;
    }

    public boolean isSeeded() {
        return seeded;
    }

    public void reset(float[] cov, float hn) {
        x = 0.0f;
        v = 0.0f;
        System.arraycopy(cov, 0, pn, 0, cov.length);
        this.hn = hn;
        seeded = false;
    }

    public float predict(float dt) {
        x += v * dt;
        // The covariance grows as F·P·Fᵀ + Q, with F = [[1, dt], [0, 1]].
        pc[0] = pc[0] + (pc[2] + pc[1]) * dt + dt * dt * pc[3] + pn[0];
        pc[1] = pc[1] + pc[3] * dt + pn[1];
        pc[2] = pc[2] + pc[3] * dt + pn[2];
        pc[3] += pn[3];
        return x;
    }

    // predicts, then corrects position and velocity with the measured position z
    public float update(float z, float dt) {
        float prevX = x;

        x += v * dt;
        pc[0] = pc[0] + (pc[2] + pc[1]) * dt + dt * dt * pc[3] + pn[0];
        pc[1] = pc[1] + pc[3] * dt + pn[1];
        pc[2] = pc[2] + pc[3] * dt + pn[2];
        pc[3] += pn[3];

        float y = z - x;
        // The velocity correction compares the velocity implied by the move from the previous
        // position to z with v; dt must be nonzero.
        float w = (z - prevX) / dt - v;
        float s = pc[0] + hn;
        // Example with identity pc and pn, hn 1, dt 1, x 100, v 0 and z 108: pc[0] becomes 3 and k
        // = 3/4. x becomes 106, v becomes 6, and pc ends as 0.75, 0.25, 0.25, 0.5.
        float k = pc[0] / s;

        x += y * k;
        v += w * k;

        for (int i = 0; i < 4; i++) {
            pc[i] = pc[i] - (pc[i] * k);
        }

        return x;
    }

    public void setPosition(float x) {
        this.x = x;
        v = 0f;
        seeded = true;
    }
}
