/*
 * Passes each GLSurfaceView renderer callback to a static native method. Only the surface width
 * and height are forwarded; the GL10 and EGLConfig arguments are dropped.
 */
package com.games.LuckyRogerS;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

class DemoRenderer implements GLSurfaceView.Renderer {
	private static native void nativeSurfaceCreated();
	/**
	 * Runs on surface creation and again whenever the surface size changes.
	 */
	private static native void nativeSurfaceChanged(int width,int height);
	private static native void nativeDrawFrame();

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nativeSurfaceCreated();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeSurfaceChanged(width,height);
    }

    public void onDrawFrame(GL10 gl) {
        nativeDrawFrame();
    }
}
