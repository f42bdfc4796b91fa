/*
 * Stand-in for the maker's native library FaceRecognizer (JNI side of
 * com.selrera.bonacvface.FaceRecognizer), built by the Maven build into libFaceRecognizer.so.
 * The 8-bit grey Mat whose address it is given is read through OpenCV's own Java natives
 * (Mat.n_rows, n_cols, nGetB); image files are written and read through OpenCV's Imgcodecs.
 *  - nativeSaveDetectedFaceFloat: the face box around the given eyes' midpoint (eye distance r:
 *    x from -r to +r, y from -r to +1.5r) is cut from the Mat and written as an image at the
 *    given path; answers 1 when written, 0 otherwise.
 *  - nativeLoadFaceImages: reads the data file's lines "name;image path;id" and each image's
 *    8 x 8 cells of mean brightness, summed per id; answers the number of images read.
 *  - nativeTrainModel: writes the model file, a line "id v1 ... v64" per id (the mean cells).
 *  - nativeLoadModel: reads such a model file.
 *  - nativeRecognizeObj: the face box's cells compared with the model; RecognitionResult with
 *    count 1 and the nearest id's label, count 0 with no model.
 *  - nativeGetNameByID: the name the data file gave that id, or null.
 */
#include <jni.h>
#include "mat_pixels.h"
#include <math.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_FACES 64
#define GRID 8

typedef struct {
	int id;
	char name[128];
	int samples;
	double v[GRID * GRID];
} Entry;

typedef struct {
	Entry entries[MAX_FACES];
	int count;
} Recognizer;

/* The face box of the eyes at (mx, my) with eye distance r, clipped to the image; 0 if empty. */
static int face_box(int rows, int cols, float mx, float my, float r, int box[4])
{
	box[0] = (int)(mx - r);
	box[1] = (int)(my - r);
	box[2] = (int)(mx + r);
	box[3] = (int)(my + 1.5f * r);
	if (box[0] < 0) box[0] = 0;
	if (box[1] < 0) box[1] = 0;
	if (box[2] > cols) box[2] = cols;
	if (box[3] > rows) box[3] = rows;
	return r > 0 && box[2] - box[0] >= GRID && box[3] - box[1] >= GRID;
}

/* Mean brightness of the box's GRID x GRID cells. */
static void cells(const unsigned char *data, int cols, const int box[4], double *v)
{
	int w = box[2] - box[0], h = box[3] - box[1];
	for (int cy = 0; cy < GRID; cy++)
		for (int cx = 0; cx < GRID; cx++) {
			int x0 = box[0] + cx * w / GRID, x1 = box[0] + (cx + 1) * w / GRID;
			int y0 = box[1] + cy * h / GRID, y1 = box[1] + (cy + 1) * h / GRID;
			double sum = 0;
			for (int y = y0; y < y1; y++)
				for (int x = x0; x < x1; x++)
					sum += data[y * cols + x];
			v[cy * GRID + cx] = sum / ((x1 - x0) * (y1 - y0));
		}
}

static Entry *entry_for(Recognizer *rec, int id)
{
	for (int i = 0; i < rec->count; i++)
		if (rec->entries[i].id == id)
			return &rec->entries[i];
	if (rec->count == MAX_FACES)
		return NULL;
	Entry *e = &rec->entries[rec->count++];
	memset(e, 0, sizeof *e);
	e->id = id;
	return e;
}

JNIEXPORT jlong JNICALL Java_com_selrera_bonacvface_FaceRecognizer_nativeCreateObject(JNIEnv *env, jclass cls)
{
	return (jlong)(intptr_t)calloc(1, sizeof(Recognizer));
}

JNIEXPORT jint JNICALL Java_com_selrera_bonacvface_FaceRecognizer_nativeSaveDetectedFaceFloat(JNIEnv *env, jclass cls,
		jlong self, jlong matAddr, jfloat mx, jfloat my, jfloat eyes, jstring path)
{
	int rows, cols, box[4];
	unsigned char *data = read_mat(env, matAddr, &rows, &cols);
	if (!face_box(rows, cols, mx, my, eyes, box)) {
		free(data);
		return 0;
	}
	int w = box[2] - box[0], h = box[3] - box[1];
	jbyteArray crop = (*env)->NewByteArray(env, w * h);
	for (int y = 0; y < h; y++)
		(*env)->SetByteArrayRegion(env, crop, y * w, w, (jbyte *)data + (box[1] + y) * cols + box[0]);
	free(data);

	jclass mat = (*env)->FindClass(env, "org/opencv/core/Mat");
	jobject m = (*env)->NewObject(env, mat, (*env)->GetMethodID(env, mat, "<init>", "(III)V"), h, w, 0);
	(*env)->CallIntMethod(env, m, (*env)->GetMethodID(env, mat, "put", "(II[B)I"), 0, 0, crop);
	jclass codecs = (*env)->FindClass(env, "org/opencv/imgcodecs/Imgcodecs");
	jboolean written = (*env)->CallStaticBooleanMethod(env, codecs,
		(*env)->GetStaticMethodID(env, codecs, "imwrite", "(Ljava/lang/String;Lorg/opencv/core/Mat;)Z"), path, m);
	(*env)->CallVoidMethod(env, m, (*env)->GetMethodID(env, mat, "release", "()V"));
	return written ? 1 : 0;
}

JNIEXPORT jint JNICALL Java_com_selrera_bonacvface_FaceRecognizer_nativeLoadFaceImages(JNIEnv *env, jclass cls,
		jlong self, jstring dataFile, jint singleImage)
{
	Recognizer *rec = (Recognizer *)(intptr_t)self;
	const char *p = (*env)->GetStringUTFChars(env, dataFile, NULL);
	FILE *f = fopen(p, "r");
	(*env)->ReleaseStringUTFChars(env, dataFile, p);
	if (!f)
		return 0;
	jclass mat = (*env)->FindClass(env, "org/opencv/core/Mat");
	jmethodID rowsId = (*env)->GetMethodID(env, mat, "rows", "()I");
	jmethodID colsId = (*env)->GetMethodID(env, mat, "cols", "()I");
	jmethodID getId = (*env)->GetMethodID(env, mat, "get", "(II[B)I");
	jmethodID releaseId = (*env)->GetMethodID(env, mat, "release", "()V");
	jclass codecs = (*env)->FindClass(env, "org/opencv/imgcodecs/Imgcodecs");
	jmethodID imread = (*env)->GetStaticMethodID(env, codecs, "imread", "(Ljava/lang/String;I)Lorg/opencv/core/Mat;");

	rec->count = 0;
	int loaded = 0;
	char line[1024];
	while (fgets(line, sizeof line, f)) {
		char *name = strtok(line, ";"), *image = strtok(NULL, ";"), *id = strtok(NULL, ";\r\n");
		if (!name || !image || !id)
			continue;
		jstring imagePath = (*env)->NewStringUTF(env, image);
		jobject m = (*env)->CallStaticObjectMethod(env, codecs, imread, imagePath, 0);
		int rows = (*env)->CallIntMethod(env, m, rowsId), cols = (*env)->CallIntMethod(env, m, colsId);
		Entry *e = entry_for(rec, atoi(id));
		if (e && rows >= GRID && cols >= GRID) {
			jbyteArray arr = (*env)->NewByteArray(env, rows * cols);
			(*env)->CallIntMethod(env, m, getId, 0, 0, arr);
			unsigned char *data = malloc(rows * cols);
			(*env)->GetByteArrayRegion(env, arr, 0, rows * cols, (jbyte *)data);
			int box[4] = { 0, 0, cols, rows };
			double v[GRID * GRID];
			cells(data, cols, box, v);
			for (int i = 0; i < GRID * GRID; i++)
				e->v[i] += v[i];
			e->samples++;
			snprintf(e->name, sizeof e->name, "%s", name);
			free(data);
			(*env)->DeleteLocalRef(env, arr);
			loaded++;
		}
		(*env)->CallVoidMethod(env, m, releaseId);
		(*env)->DeleteLocalRef(env, m);
		(*env)->DeleteLocalRef(env, imagePath);
	}
	fclose(f);
	return loaded;
}

JNIEXPORT void JNICALL Java_com_selrera_bonacvface_FaceRecognizer_nativeTrainModel(JNIEnv *env, jclass cls,
		jlong self, jstring modelFile)
{
	Recognizer *rec = (Recognizer *)(intptr_t)self;
	const char *p = (*env)->GetStringUTFChars(env, modelFile, NULL);
	FILE *f = fopen(p, "w");
	(*env)->ReleaseStringUTFChars(env, modelFile, p);
	if (!f)
		return;
	for (int i = 0; i < rec->count; i++) {
		Entry *e = &rec->entries[i];
		if (e->samples == 0)
			continue;
		for (int k = 0; k < GRID * GRID; k++)
			e->v[k] /= e->samples;
		e->samples = 1;
		fprintf(f, "%d", e->id);
		for (int k = 0; k < GRID * GRID; k++)
			fprintf(f, " %.2f", e->v[k]);
		fprintf(f, "\n");
	}
	fclose(f);
}

JNIEXPORT void JNICALL Java_com_selrera_bonacvface_FaceRecognizer_nativeLoadModel(JNIEnv *env, jclass cls,
		jlong self, jstring modelFile)
{
	Recognizer *rec = (Recognizer *)(intptr_t)self;
	const char *p = (*env)->GetStringUTFChars(env, modelFile, NULL);
	FILE *f = fopen(p, "r");
	(*env)->ReleaseStringUTFChars(env, modelFile, p);
	if (!f)
		return;
	char line[4096];
	while (fgets(line, sizeof line, f)) {
		char *s = line, *end;
		int id = (int)strtol(s, &end, 10);
		double v[GRID * GRID];
		int n = 0;
		while (end != s && n < GRID * GRID) {
			s = end;
			v[n] = strtod(s, &end);
			if (end != s)
				n++;
		}
		Entry *e = n == GRID * GRID ? entry_for(rec, id) : NULL;
		if (e) {
			memcpy(e->v, v, sizeof v);
			e->samples = 1;
		}
	}
	fclose(f);
}

JNIEXPORT jobject JNICALL Java_com_selrera_bonacvface_FaceRecognizer_nativeRecognizeObj(JNIEnv *env, jclass cls,
		jlong self, jlong matAddr, jfloat mx, jfloat my, jfloat eyes)
{
	Recognizer *rec = (Recognizer *)(intptr_t)self;
	jclass resultClass = (*env)->FindClass(env, "unnamed/RecognitionResult");
	jobject result = (*env)->NewObject(env, resultClass, (*env)->GetMethodID(env, resultClass, "<init>", "()V"));
	int rows, cols, box[4];
	unsigned char *data = read_mat(env, matAddr, &rows, &cols);
	double v[GRID * GRID], best = -1;
	int bestId = 0;
	if (face_box(rows, cols, mx, my, eyes, box)) {
		cells(data, cols, box, v);
		for (int i = 0; i < rec->count; i++) {
			if (rec->entries[i].samples == 0)
				continue;
			double d = 0;
			for (int k = 0; k < GRID * GRID; k++)
				d += fabs(v[k] - rec->entries[i].v[k]);
			if (best < 0 || d < best) {
				best = d;
				bestId = rec->entries[i].id;
			}
		}
	}
	free(data);
	(*env)->SetIntField(env, result, (*env)->GetFieldID(env, resultClass, "count", "I"), best < 0 ? 0 : 1);
	(*env)->SetIntField(env, result, (*env)->GetFieldID(env, resultClass, "labelId", "I"), bestId);
	return result;
}

JNIEXPORT jstring JNICALL Java_com_selrera_bonacvface_FaceRecognizer_nativeGetNameByID(JNIEnv *env, jclass cls,
		jlong self, jint id)
{
	Recognizer *rec = (Recognizer *)(intptr_t)self;
	for (int i = 0; i < rec->count; i++)
		if (rec->entries[i].id == id && rec->entries[i].name[0])
			return (*env)->NewStringUTF(env, rec->entries[i].name);
	return NULL;
}
