/*
 * Stands in for the device's GPU: answers the OpenGL ES calls libGDX makes, as one object for
 * GL10 and GL20, and draws nothing. It reports OpenGL ES 2.0, shaders that compile and programs
 * that link, and a fresh id for each object created.
 */
package com.cyvedor.gdx.copter;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.graphics.GL20;

public class Gl {
	private static final AtomicInteger ids = new AtomicInteger();

	public static Object create() {
		return Proxy.newProxyInstance(GL20.class.getClassLoader(),
				new Class<?>[] {javax.microedition.khronos.opengles.GL10.class, GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if (name.equals("hashCode"))
				return System.identityHashCode(proxy);
			if (name.equals("equals"))
				return proxy == args[0];
			if (name.equals("glGetString"))
				return "OpenGL ES 2.0";
			if ((name.equals("glGetShaderiv") && (Integer)args[1] == GL20.GL_COMPILE_STATUS)
					|| (name.equals("glGetProgramiv") && (Integer)args[1] == GL20.GL_LINK_STATUS))
				((IntBuffer)args[2]).put(0, 1);
			if ((name.startsWith("glGen") || name.startsWith("glCreate")) && type == int.class)
				return ids.incrementAndGet();
			if (type == int.class)
				return 0;
			if (type == boolean.class)
				return false;
			if (type == float.class)
				return 0f;
			if (name.equals("toString"))
				return "Gl";
			return null;
		});
	}
}
