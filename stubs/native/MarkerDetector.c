/*
 * Stand-in for the maker's native library MarkerDetector (JNI side of
 * com.selrera.robotcv.cvmarker.MarkerDetector), built by the Maven build into libMarkerDetector.so.
 * A pattern file (nativeAddObject) is N lines of N characters '0'/'1', '1' a dark cell: the
 * marker's inner half, inside a dark border a quarter of the marker's side wide.
 * nativeDetectMarkers reads the 8-bit Mat whose address it is given (through OpenCV's own Java
 * natives Mat.n_rows, n_cols and nGetB), thresholds it halfway between its darkest and brightest
 * value, takes each dark blob whose extreme points (top-left, top-right, bottom-right, bottom-left)
 * span a square with a dark border, samples its inner N x N cells and compares them with every
 * loaded pattern in its four quarter turns. Result: [count, then per marker id (index of the
 * best pattern, -1 if none is loaded), angle (clockwise degrees: the quarter turn plus the top
 * edge's slope), confidence (percent of cells that agree), centre x, y, corners x/y 0..3].
 */
#include <jni.h>
#include "mat_pixels.h"
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_PATTERNS 16
#define MAX_SIDE 32
#define MAX_MARKERS 30

typedef struct {
	int index, side;
	char cells[MAX_SIDE][MAX_SIDE];
} Pattern;

static Pattern patterns[MAX_PATTERNS];
static int patternCount = 0;

JNIEXPORT void JNICALL Java_com_selrera_robotcv_cvmarker_MarkerDetector_nativeInitBasic(JNIEnv *env, jobject self)
{
	patternCount = 0;
}

JNIEXPORT void JNICALL Java_com_selrera_robotcv_cvmarker_MarkerDetector_nativeInitParam(JNIEnv *env, jobject self, jint width, jint height)
{
}

JNIEXPORT void JNICALL Java_com_selrera_robotcv_cvmarker_MarkerDetector_nativeAddObject(JNIEnv *env, jobject self, jint index, jobject result, jstring cfgPath, jdouble scale)
{
	if (patternCount == MAX_PATTERNS)
		return;
	const char *path = (*env)->GetStringUTFChars(env, cfgPath, NULL);
	FILE *f = fopen(path, "r");
	(*env)->ReleaseStringUTFChars(env, cfgPath, path);
	if (!f)
		return;
	Pattern *p = &patterns[patternCount];
	char line[256];
	int rows = 0;
	p->side = 0;
	while (rows < MAX_SIDE && fgets(line, sizeof line, f)) {
		int len = (int)strspn(line, "01");
		if (len == 0)
			continue;
		if (len > MAX_SIDE)
			len = MAX_SIDE;
		for (int c = 0; c < len; c++)
			p->cells[rows][c] = line[c] == '1';
		p->side = len;
		rows++;
	}
	fclose(f);
	if (rows > 0 && rows == p->side) {
		p->index = index;
		patternCount++;
	}
}

static int dark_at(const unsigned char *px, int rows, int cols, int threshold, double x, double y)
{
	int ix = (int)lround(x), iy = (int)lround(y);
	if (ix < 0 || iy < 0 || ix >= cols || iy >= rows)
		return 0;
	return px[iy * cols + ix] < threshold;
}

/* point at (u, v) of the unit square mapped bilinearly onto the quadrilateral c */
static void map_point(const int c[4][2], double u, double v, double *x, double *y)
{
	*x = (1 - u) * (1 - v) * c[0][0] + u * (1 - v) * c[1][0] + u * v * c[2][0] + (1 - u) * v * c[3][0];
	*y = (1 - u) * (1 - v) * c[0][1] + u * (1 - v) * c[1][1] + u * v * c[2][1] + (1 - u) * v * c[3][1];
}

/* marker cell (r, c) when the pattern is shown turned clockwise by turns quarter turns */
static int pattern_cell(const Pattern *p, int turns, int r, int c)
{
	for (int k = 0; k < turns; k++) {
		int t = r;
		r = p->side - 1 - c;
		c = t;
	}
	return p->cells[r][c];
}

static int examine(const unsigned char *px, int rows, int cols, int threshold, const int c[4][2], int *out)
{
	double x, y;
	int dark = 0, total = 0;
	/* the border ring's middle line, 1/8 of the side in from the outline */
	for (int i = 0; i < 16; i++) {
		double t = (i + 0.5) / 16.0;
		double ring[4][2] = { { t, 0.125 }, { t, 0.875 }, { 0.125, t }, { 0.875, t } };
		for (int k = 0; k < 4; k++) {
			map_point(c, ring[k][0], ring[k][1], &x, &y);
			dark += dark_at(px, rows, cols, threshold, x, y);
			total++;
		}
	}
	if (dark * 10 < total * 9)
		return 0;
	int bestId = -1, bestScore = -1, bestTurns = 0, bestSide = 1;
	for (int i = 0; i < patternCount; i++) {
		const Pattern *p = &patterns[i];
		for (int turns = 0; turns < 4; turns++) {
			int score = 0;
			for (int r = 0; r < p->side; r++)
				for (int col = 0; col < p->side; col++) {
					map_point(c, 0.25 + 0.5 * (col + 0.5) / p->side, 0.25 + 0.5 * (r + 0.5) / p->side, &x, &y);
					score += dark_at(px, rows, cols, threshold, x, y) == pattern_cell(p, turns, r, col);
				}
			if (score * bestSide > bestScore * p->side * p->side || bestScore < 0) {
				bestScore = score;
				bestSide = p->side * p->side;
				bestId = p->index;
				bestTurns = turns;
			}
		}
	}
	double slope = atan2(c[1][1] - c[0][1], c[1][0] - c[0][0]) * 180.0 / M_PI;
	out[0] = bestId;
	out[1] = ((int)lround(bestTurns * 90 + slope) + 360) % 360;
	out[2] = bestId < 0 ? 0 : bestScore * 100 / bestSide;
	out[3] = (c[0][0] + c[1][0] + c[2][0] + c[3][0]) / 4;
	out[4] = (c[0][1] + c[1][1] + c[2][1] + c[3][1]) / 4;
	for (int k = 0; k < 4; k++) {
		out[5 + 2 * k] = c[k][0];
		out[6 + 2 * k] = c[k][1];
	}
	return 1;
}

JNIEXPORT jintArray JNICALL Java_com_selrera_robotcv_cvmarker_MarkerDetector_nativeDetectMarkers(JNIEnv *env, jobject self, jlong matAddr)
{
	int rows, cols, count = 0;
	static int result[1 + 13 * MAX_MARKERS];
	unsigned char *px = read_mat(env, matAddr, &rows, &cols);
	int n = rows * cols, lo = 255, hi = 0;
	for (int i = 0; i < n; i++) {
		if (px[i] < lo) lo = px[i];
		if (px[i] > hi) hi = px[i];
	}
	int threshold = (lo + hi + 1) / 2;
	char *seen = calloc(n > 0 ? n : 1, 1);
	int *queue = malloc((n > 0 ? n : 1) * sizeof(int));
	for (int start = 0; hi - lo >= 32 && start < n && count < MAX_MARKERS; start++) {
		if (seen[start] || px[start] >= threshold)
			continue;
		int head = 0, tail = 0, c[4][2], ext[4];
		seen[start] = 1;
		queue[tail++] = start;
		/* extremes of x+y (min, max) and x-y (max, min): top-left, bottom-right, top-right, bottom-left */
		ext[0] = ext[1] = ext[2] = ext[3] = start;
		while (head < tail) {
			int p = queue[head++], x = p % cols, y = p / cols;
			int e0x = ext[0] % cols, e0y = ext[0] / cols, e1x = ext[1] % cols, e1y = ext[1] / cols;
			int e2x = ext[2] % cols, e2y = ext[2] / cols, e3x = ext[3] % cols, e3y = ext[3] / cols;
			if (x + y < e0x + e0y) ext[0] = p;
			if (x + y > e1x + e1y) ext[1] = p;
			if (x - y > e2x - e2y) ext[2] = p;
			if (x - y < e3x - e3y) ext[3] = p;
			int next[4] = { x > 0 ? p - 1 : -1, x < cols - 1 ? p + 1 : -1, y > 0 ? p - cols : -1, y < rows - 1 ? p + cols : -1 };
			for (int k = 0; k < 4; k++) {
				int q = next[k];
				if (q >= 0 && !seen[q] && px[q] < threshold) {
					seen[q] = 1;
					queue[tail++] = q;
				}
			}
		}
		c[0][0] = ext[0] % cols; c[0][1] = ext[0] / cols;
		c[1][0] = ext[2] % cols; c[1][1] = ext[2] / cols;
		c[2][0] = ext[1] % cols; c[2][1] = ext[1] / cols;
		c[3][0] = ext[3] % cols; c[3][1] = ext[3] / cols;
		if (abs(c[2][0] - c[0][0]) < 12 || abs(c[2][1] - c[0][1]) < 12)
			continue;
		if (examine(px, rows, cols, threshold, c, &result[1 + 13 * count]))
			count++;
	}
	free(queue);
	free(seen);
	free(px);
	result[0] = count;
	jintArray arr = (*env)->NewIntArray(env, 1 + 13 * count);
	(*env)->SetIntArrayRegion(env, arr, 0, 1 + 13 * count, result);
	return arr;
}
