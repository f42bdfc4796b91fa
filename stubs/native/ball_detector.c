/*
 * Stand-in for the maker's native library ball_detector (JNI side of
 * com.selrera.balldetectionlib.BallDetector), built by the Maven build into libball_detector.so.
 * nativeDetectAndTrackUV reads the 8-bit Mat whose address it is given (through OpenCV's own
 * Java natives Mat.n_rows, n_cols and nGetB, so no Java Mat takes ownership of it), thresholds
 * it halfway between its darkest and brightest value, and reports the largest round bright blob
 * (count 1, centre, radius from its area) or count 0. nativeGetBallColor gives the last found
 * ball's colour point: the blob's mean value at even and at odd columns (the V and U samples of
 * an interleaved chroma plane).
 */
#include <jni.h>
#include "mat_pixels.h"
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
	int count, x, y, radius;
	int colorX, colorY;
} Detector;

static void detect(Detector *d, const unsigned char *px, int rows, int cols)
{
	int n = rows * cols, lo = 255, hi = 0;
	for (int i = 0; i < n; i++) {
		if (px[i] < lo) lo = px[i];
		if (px[i] > hi) hi = px[i];
	}
	d->count = 0;
	if (n == 0 || hi - lo < 32)
		return;
	int threshold = (lo + hi) / 2, bestArea = 0;
	char *seen = calloc(n, 1);
	int *queue = malloc(n * sizeof(int));
	for (int start = 0; start < n; start++) {
		if (seen[start] || px[start] <= threshold)
			continue;
		int head = 0, tail = 0, minX = cols, maxX = 0, minY = rows, maxY = 0;
		long sumX = 0, sumY = 0, even = 0, evenN = 0, odd = 0, oddN = 0;
		seen[start] = 1;
		queue[tail++] = start;
		while (head < tail) {
			int p = queue[head++], x = p % cols, y = p / cols;
			sumX += x; sumY += y;
			if (x & 1) { odd += px[p]; oddN++; } else { even += px[p]; evenN++; }
			if (x < minX) minX = x;
			if (x > maxX) maxX = x;
			if (y < minY) minY = y;
			if (y > maxY) maxY = y;
			int next[4] = { x > 0 ? p - 1 : -1, x < cols - 1 ? p + 1 : -1, y > 0 ? p - cols : -1, y < rows - 1 ? p + cols : -1 };
			for (int k = 0; k < 4; k++) {
				int q = next[k];
				if (q >= 0 && !seen[q] && px[q] > threshold) {
					seen[q] = 1;
					queue[tail++] = q;
				}
			}
		}
		int area = tail, w = maxX - minX + 1, h = maxY - minY + 1;
		double fill = area / (M_PI * w * h / 4.0);
		/* round: about as wide as high, and filling the ellipse of its bounding box */
		if (area <= bestArea || w < 5 || h < 5 || w * 4 < h * 3 || h * 4 < w * 3 || fill < 0.8 || fill > 1.2)
			continue;
		bestArea = area;
		d->count = 1;
		d->x = (int)lround((double)sumX / area);
		d->y = (int)lround((double)sumY / area);
		d->radius = (int)lround(sqrt(area / M_PI));
		d->colorX = evenN ? (int)(even / evenN) : 0;
		d->colorY = oddN ? (int)(odd / oddN) : 0;
	}
	free(queue);
	free(seen);
}

static jobject new_object(JNIEnv *env, const char *name, jclass *cls)
{
	*cls = (*env)->FindClass(env, name);
	return (*env)->NewObject(env, *cls, (*env)->GetMethodID(env, *cls, "<init>", "()V"));
}

static void set_int(JNIEnv *env, jobject obj, jclass cls, const char *field, int value)
{
	(*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, field, "I"), value);
}

JNIEXPORT jlong JNICALL Java_com_selrera_balldetectionlib_BallDetector_nativeCreateObject(JNIEnv *env, jclass cls)
{
	return (jlong)(intptr_t)calloc(1, sizeof(Detector));
}

JNIEXPORT jobject JNICALL Java_com_selrera_balldetectionlib_BallDetector_nativeDetectAndTrackUV(JNIEnv *env, jclass cls, jlong self, jlong matAddr)
{
	Detector *d = (Detector *)(intptr_t)self;
	Detector found = *d;
	int rows, cols;
	unsigned char *px = read_mat(env, matAddr, &rows, &cols);
	detect(&found, px, rows, cols);
	free(px);
	if (found.count > 0)
		*d = found;
	jclass rc;
	jobject result = new_object(env, "unnamed/TrackingResult", &rc);
	set_int(env, result, rc, "count", found.count);
	if (found.count > 0) {
		set_int(env, result, rc, "x", found.x);
		set_int(env, result, rc, "y", found.y);
		set_int(env, result, rc, "radius", found.radius);
	}
	return result;
}

JNIEXPORT jobject JNICALL Java_com_selrera_balldetectionlib_BallDetector_nativeGetBallColor(JNIEnv *env, jclass cls, jlong self)
{
	Detector *d = (Detector *)(intptr_t)self;
	jclass pc;
	jobject point = new_object(env, "unnamed/BallPoint", &pc);
	set_int(env, point, pc, "x", d->colorX);
	set_int(env, point, pc, "y", d->colorY);
	return point;
}
