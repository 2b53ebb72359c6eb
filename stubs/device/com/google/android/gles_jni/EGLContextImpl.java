/*
 * Stands in for the device's EGL context, whose native GL binding cannot load on the JVM.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

import com.cyvedor.gdx.copter.Gl;

public class EGLContextImpl extends EGLContext {
	long mEGLContext;

	public EGLContextImpl(long context) {
		mEGLContext = context;
	}

	@Override
	public GL getGL() {
		return (GL)Gl.create();
	}
}
