/*
 * Stand-in for the USB accessory cable between the phone and the robot (host's part, not app
 * code; used by stubs/host/host/RobotStandIn.java): a connected pair of SOCK_SEQPACKET sockets,
 * so that each write on one end arrives as one read on the other, as USB bulk transfers do.
 */
#include <jni.h>
#include <sys/socket.h>

/* Returns the two ends as java.io.FileDescriptor objects, or null when no pair could be made. */
JNIEXPORT jobjectArray JNICALL Java_host_RobotStandIn_socketPair(JNIEnv *env, jclass cls)
{
	int sv[2];
	if (socketpair(AF_UNIX, SOCK_SEQPACKET, 0, sv) != 0)
		return NULL;
	jclass fdClass = (*env)->FindClass(env, "java/io/FileDescriptor");
	jmethodID init = (*env)->GetMethodID(env, fdClass, "<init>", "()V");
	jfieldID fdField = (*env)->GetFieldID(env, fdClass, "fd", "I");
	jobjectArray pair = (*env)->NewObjectArray(env, 2, fdClass, NULL);
	for (int i = 0; i < 2; i++) {
		jobject fd = (*env)->NewObject(env, fdClass, init);
		(*env)->SetIntField(env, fd, fdField, sv[i]);
		(*env)->SetObjectArrayElement(env, pair, i, fd);
	}
	return pair;
}
