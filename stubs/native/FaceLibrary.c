/*
 * Stand-in for the maker's native library FaceLibrary (JNI side of com.selrera.bonacvface.FaceLibrary),
 * built by the Maven build into libFaceLibrary.so. Files it reads (res/raw ships the models):
 *  - align models (sp1, sp2): four numbers left top right bottom, the mouth box (sp1) and the face
 *    box (sp2) in eye distances from the eyes' midpoint (y down);
 *  - emotion model: first line the emotion's code (FaceLibrary.getEmotionName numbering), then rows
 *    of digits 0-9, the mouth box's darkness per cell;
 *  - face database: lines "name;id" (FaceDataManager's name file);
 *  - recognition model: lines "id v1 v2 ... v64", the face box's mean brightness in 8 x 8 cells
 *    (the model file FaceRecognizer's training writes; sp2 gives the same face box).
 * nativeEmotionWithRecognize reads the 8-bit Mat whose address it is given (through OpenCV's own
 * Java natives Mat.n_rows, n_cols and nGetB), samples the mouth box around the given eyes into each
 * emotion model's cells and answers the code of the best correlated model (-1 with none loaded);
 * the face id is the nearest model entry's (confidence 1 / (1 + mean distance / 16)), -1 with none.
 */
#include <jni.h>
#include "mat_pixels.h"
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_EMOTIONS 8
#define MAX_CELLS 16
#define MAX_FACES 64
#define GRID 8

typedef struct {
	int code, rows, cols;
	double cells[MAX_CELLS][MAX_CELLS];
} Emotion;

typedef struct {
	int id;
	char name[128];
} Name;

typedef struct {
	int id;
	double v[GRID * GRID];
} Face;

typedef struct {
	double mouth[4], face[4];
	int alignLoaded;
	Emotion emotions[MAX_EMOTIONS];
	int emotionCount;
	Name names[MAX_FACES];
	int nameCount;
	Face faces[MAX_FACES];
	int faceCount;
} Library;

static FILE *open_path(JNIEnv *env, jstring path)
{
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	FILE *f = fopen(p, "r");
	(*env)->ReleaseStringUTFChars(env, path, p);
	return f;
}

/* mean brightness of the box's cells (rows x cols), the box given in eye distances around (cx, cy) */
static void sample(const unsigned char *px, int h, int w, const double box[4], double cx, double cy, double d,
		int rows, int cols, double *out)
{
	double left = cx + box[0] * d, top = cy + box[1] * d;
	double cw = (box[2] - box[0]) * d / cols, ch = (box[3] - box[1]) * d / rows;
	for (int r = 0; r < rows; r++)
		for (int c = 0; c < cols; c++) {
			double sum = 0;
			int n = 0;
			for (int y = (int)(top + r * ch); y < (int)(top + (r + 1) * ch); y++)
				for (int x = (int)(left + c * cw); x < (int)(left + (c + 1) * cw); x++)
					if (x >= 0 && y >= 0 && x < w && y < h) {
						sum += px[y * w + x];
						n++;
					}
			out[r * cols + c] = n ? sum / n : 0;
		}
}

static double correlation(const double *a, const double *b, int n)
{
	double ma = 0, mb = 0, ab = 0, aa = 0, bb = 0;
	for (int i = 0; i < n; i++) {
		ma += a[i] / n;
		mb += b[i] / n;
	}
	for (int i = 0; i < n; i++) {
		ab += (a[i] - ma) * (b[i] - mb);
		aa += (a[i] - ma) * (a[i] - ma);
		bb += (b[i] - mb) * (b[i] - mb);
	}
	return aa > 0 && bb > 0 ? ab / sqrt(aa * bb) : 0;
}

JNIEXPORT jlong JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeCreateObject(JNIEnv *env, jclass cls)
{
	return (jlong)(intptr_t)calloc(1, sizeof(Library));
}

JNIEXPORT jstring JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeGetVersion(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "FaceLibrary stand-in 1.0");
}

JNIEXPORT jint JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeLoadModel(JNIEnv *env, jclass cls, jlong self, jstring path)
{
	Library *lib = (Library *)(intptr_t)self;
	FILE *f = lib ? open_path(env, path) : NULL;
	if (!f)
		return 0;
	char line[4096];
	lib->faceCount = 0;
	while (lib->faceCount < MAX_FACES && fgets(line, sizeof line, f)) {
		Face *face = &lib->faces[lib->faceCount];
		char *p = line, *end;
		face->id = (int)strtol(p, &end, 10);
		int n = 0;
		while (end != p && n < GRID * GRID) {
			p = end;
			face->v[n] = strtod(p, &end);
			if (end != p)
				n++;
		}
		if (n == GRID * GRID)
			lib->faceCount++;
	}
	fclose(f);
	return lib->faceCount;
}

JNIEXPORT jint JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeLoadFaceDatabase(JNIEnv *env, jclass cls, jlong self, jstring dataDir, jint count)
{
	Library *lib = (Library *)(intptr_t)self;
	FILE *f = lib ? open_path(env, dataDir) : NULL;
	if (!f)
		return 0;
	char line[256];
	lib->nameCount = 0;
	while (lib->nameCount < MAX_FACES && fgets(line, sizeof line, f)) {
		char *sep = strrchr(line, ';');
		if (!sep || sep == line)
			continue;
		Name *name = &lib->names[lib->nameCount++];
		name->id = atoi(sep + 1);
		int len = (int)(sep - line) < (int)sizeof name->name - 1 ? (int)(sep - line) : (int)sizeof name->name - 1;
		memcpy(name->name, line, len);
		name->name[len] = 0;
	}
	fclose(f);
	return lib->nameCount;
}

JNIEXPORT jint JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeLoadAlignModel(JNIEnv *env, jclass cls, jlong self, jstring shapeModel, jstring landmarkModel)
{
	Library *lib = (Library *)(intptr_t)self;
	if (!lib)
		return 0;
	FILE *a = open_path(env, shapeModel), *b = open_path(env, landmarkModel);
	int ok = a && b
		&& fscanf(a, "%lf %lf %lf %lf", &lib->mouth[0], &lib->mouth[1], &lib->mouth[2], &lib->mouth[3]) == 4
		&& fscanf(b, "%lf %lf %lf %lf", &lib->face[0], &lib->face[1], &lib->face[2], &lib->face[3]) == 4;
	if (a) fclose(a);
	if (b) fclose(b);
	lib->alignLoaded = ok;
	return ok;
}

JNIEXPORT jint JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeLoadEmotionModel(JNIEnv *env, jclass cls, jlong self, jstring emotionModel, jint label)
{
	Library *lib = (Library *)(intptr_t)self;
	FILE *f = lib ? open_path(env, emotionModel) : NULL;
	if (!f || lib->emotionCount == MAX_EMOTIONS) {
		if (f) fclose(f);
		return 0;
	}
	Emotion *e = &lib->emotions[lib->emotionCount];
	char line[256];
	e->rows = e->cols = 0;
	int ok = fscanf(f, "%d", &e->code) == 1;
	while (ok && e->rows < MAX_CELLS && fgets(line, sizeof line, f)) {
		int len = (int)strspn(line, "0123456789");
		if (len == 0)
			continue;
		if (len > MAX_CELLS)
			len = MAX_CELLS;
		for (int c = 0; c < len; c++)
			e->cells[e->rows][c] = line[c] - '0';
		e->cols = len;
		e->rows++;
	}
	fclose(f);
	if (!ok || e->rows == 0)
		return 0;
	lib->emotionCount++;
	return 1;
}

JNIEXPORT jobject JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeEmotionWithRecognize(JNIEnv *env, jclass cls, jlong self,
		jlong matAddr, jfloat centerX, jfloat centerY, jfloat eyesDist)
{
	Library *lib = (Library *)(intptr_t)self;
	int h, w, id = -1, emotion = -1;
	float confidence = 0;
	unsigned char *px = read_mat(env, matAddr, &h, &w);
	double best = -2, cells[MAX_CELLS * MAX_CELLS], templ[MAX_CELLS * MAX_CELLS];
	for (int i = 0; lib && lib->alignLoaded && i < lib->emotionCount; i++) {
		Emotion *e = &lib->emotions[i];
		sample(px, h, w, lib->mouth, centerX, centerY, eyesDist, e->rows, e->cols, cells);
		for (int k = 0; k < e->rows * e->cols; k++) {
			cells[k] = 255 - cells[k];	/* darkness, as the model holds it */
			templ[k] = e->cells[k / e->cols][k % e->cols];
		}
		double score = correlation(cells, templ, e->rows * e->cols);
		if (score > best) {
			best = score;
			emotion = e->code;
		}
	}
	if (lib && lib->alignLoaded && lib->faceCount > 0) {
		double nearest = -1;
		sample(px, h, w, lib->face, centerX, centerY, eyesDist, GRID, GRID, cells);
		for (int i = 0; i < lib->faceCount; i++) {
			double dist = 0;
			for (int k = 0; k < GRID * GRID; k++)
				dist += fabs(cells[k] - lib->faces[i].v[k]) / (GRID * GRID);
			if (nearest < 0 || dist < nearest) {
				nearest = dist;
				id = lib->faces[i].id;
			}
		}
		confidence = (float)(1.0 / (1.0 + nearest / 16.0));
	}
	free(px);
	jclass lc = (*env)->FindClass(env, "unnamed/FaceLandmarks");
	jobject result = (*env)->NewObject(env, lc, (*env)->GetMethodID(env, lc, "<init>", "()V"));
	(*env)->SetIntField(env, result, (*env)->GetFieldID(env, lc, "id", "I"), id);
	(*env)->SetFloatField(env, result, (*env)->GetFieldID(env, lc, "confidence", "F"), confidence);
	(*env)->SetIntField(env, result, (*env)->GetFieldID(env, lc, "emotionId", "I"), emotion);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_selrera_bonacvface_FaceLibrary_nativeGetNameByID(JNIEnv *env, jclass cls, jlong self, jint id)
{
	Library *lib = (Library *)(intptr_t)self;
	for (int i = 0; lib && i < lib->nameCount; i++)
		if (lib->names[i].id == id)
			return (*env)->NewStringUTF(env, lib->names[i].name);
	return NULL;
}
