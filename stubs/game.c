/* Stand-in for the game's native engine and renderer, which are not in this repository and are
 * not rebuilt. It implements the native methods of DemoGLSurfaceView and DemoRenderer: it counts
 * clock ticks, main steps and frames, and reports what it is given on stderr. */
#include <jni.h>
#include <stdio.h>

#define VIEW(name) JNICALL Java_com_games_LuckyRogerS_DemoGLSurfaceView_##name
#define RENDERER(name) JNICALL Java_com_games_LuckyRogerS_DemoRenderer_##name

static volatile long ticks, steps, frames;

JNIEXPORT void VIEW(nativeInitFile)(JNIEnv *env, jclass cls, jstring path, jint length)
{
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	fprintf(stderr, "game: files path %.*s\n", (int)length, chars);
	(*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT void VIEW(nativeInit2)(JNIEnv *env, jclass cls, jobject mgr)
{
	fprintf(stderr, "game: asset manager %s\n", mgr ? "received" : "missing");
}

JNIEXPORT void VIEW(nativePause)(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "game: pause after %ld ticks, %ld main steps, %ld frames\n", ticks, steps, frames);
}

JNIEXPORT void VIEW(nativeResume)(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "game: resume\n");
}

JNIEXPORT void VIEW(nativeTime1)(JNIEnv *env, jclass cls) { ticks++; }

JNIEXPORT void VIEW(nativeTime2)(JNIEnv *env, jclass cls) { }

JNIEXPORT void VIEW(nativeDoMain)(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "game: main starts\n");
}

JNIEXPORT void VIEW(nativeMain)(JNIEnv *env, jclass cls) { steps++; }

JNIEXPORT void VIEW(nativeTouchEvent)(JNIEnv *env, jclass cls, jint type, jfloat x, jfloat y)
{
	fprintf(stderr, "game: touch type %d at %.1f, %.1f\n", (int)type, x, y);
}

JNIEXPORT void RENDERER(nativeSurfaceCreated)(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "game: surface created\n");
}

JNIEXPORT void RENDERER(nativeSurfaceChanged)(JNIEnv *env, jclass cls, jint width, jint height)
{
	fprintf(stderr, "game: surface %dx%d\n", (int)width, (int)height);
}

JNIEXPORT void RENDERER(nativeDrawFrame)(JNIEnv *env, jclass cls) { frames++; }
