package com.selrera.odometry;

/**
 * Wraps a native library that integrates gyroscope rates (x, y, z in rad/s over dt seconds) into
 * the device's heading, given as yaw and pitch; the last values are cached in fields.
 */
public class ImuProcessor {
    private float yaw = 0.0f;
    private float pitch = 1.0f;

    static {
        System.loadLibrary("ImuProcessor");
    }

    public void init() {
        nativeInit();
    }

    public void update(float gx, float gy, float gz, float dt) {
        // Assumes the native result holds at least two floats, yaw first and pitch second.
        float[] angles = nativeProcess(gx, gy, gz, dt);
        this.yaw = angles[0];
        this.pitch = angles[1];
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    private static native void nativeInit();

    private static native float[] nativeProcess(float gx, float gy, float gz, float dt);
}
