/*
 * Stand-in for the native library ImuProcessor (com.selrera.odometry.ImuProcessor), whose source
 * the project lacks. It integrates the gyroscope rates it is given (rad/s, bias already removed,
 * over dt seconds) into the device's orientation, kept as a unit quaternion, and returns the
 * device's forward axis (its y axis) as seen from above: {yaw, pitch} = {-x, y} of that axis in
 * the start frame, so ImuTracker's heading vector (-yaw, pitch) is (0, 1) at start.
 */
#include <jni.h>
#include <math.h>

static double qw = 1.0, qx = 0.0, qy = 0.0, qz = 0.0;

JNIEXPORT void JNICALL Java_com_selrera_odometry_ImuProcessor_nativeInit(JNIEnv *env, jclass cls)
{
	qw = 1.0;
	qx = qy = qz = 0.0;
}

JNIEXPORT jfloatArray JNICALL Java_com_selrera_odometry_ImuProcessor_nativeProcess(JNIEnv *env, jclass cls,
		jfloat gx, jfloat gy, jfloat gz, jfloat dt)
{
	/* rotation over dt about the body-frame rate vector, as a quaternion */
	double rate = sqrt((double)gx * gx + (double)gy * gy + (double)gz * gz);
	double angle = rate * dt;
	if (rate > 0.0 && dt > 0.0) {
		double s = sin(angle / 2.0) / rate;
		double rw = cos(angle / 2.0), rx = gx * s, ry = gy * s, rz = gz * s;
		double nw = qw * rw - qx * rx - qy * ry - qz * rz;
		double nx = qw * rx + qx * rw + qy * rz - qz * ry;
		double ny = qw * ry - qx * rz + qy * rw + qz * rx;
		double nz = qw * rz + qx * ry - qy * rx + qz * rw;
		double n = sqrt(nw * nw + nx * nx + ny * ny + nz * nz);
		qw = nw / n; qx = nx / n; qy = ny / n; qz = nz / n;
	}

	/* the body y axis (0, 1, 0) rotated into the start frame */
	double fx = 2.0 * (qx * qy - qw * qz);
	double fy = 1.0 - 2.0 * (qx * qx + qz * qz);

	jfloat out[2];
	out[0] = (jfloat)(-fx);
	out[1] = (jfloat)fy;
	jfloatArray result = (*env)->NewFloatArray(env, 2);
	(*env)->SetFloatArrayRegion(env, result, 0, 2, out);
	return result;
}
