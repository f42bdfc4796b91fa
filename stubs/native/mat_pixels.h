/*
 * Shared by the JNI stand-ins in this folder (host's part of the build, not the maker's code):
 * copies the pixels of an 8-bit single-channel OpenCV Mat, given by its native address, through
 * OpenCV's own Java natives (Mat.n_rows, n_cols, nGetB), so no Java Mat takes ownership of it.
 * The caller frees the returned buffer.
 */
#include <jni.h>
#include <stdlib.h>

static unsigned char *read_mat(JNIEnv *env, jlong addr, int *rows, int *cols)
{
	jclass mat = (*env)->FindClass(env, "org/opencv/core/Mat");
	jmethodID nRows = (*env)->GetStaticMethodID(env, mat, "n_rows", "(J)I");
	jmethodID nCols = (*env)->GetStaticMethodID(env, mat, "n_cols", "(J)I");
	jmethodID nGetB = (*env)->GetStaticMethodID(env, mat, "nGetB", "(JIII[B)I");
	*rows = (*env)->CallStaticIntMethod(env, mat, nRows, addr);
	*cols = (*env)->CallStaticIntMethod(env, mat, nCols, addr);
	int n = *rows * *cols;
	unsigned char *data = malloc(n > 0 ? n : 1);
	jbyteArray arr = (*env)->NewByteArray(env, n);
	(*env)->CallStaticIntMethod(env, mat, nGetB, addr, 0, 0, n, arr);
	(*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *)data);
	(*env)->DeleteLocalRef(env, arr);
	(*env)->DeleteLocalRef(env, mat);
	return data;
}
