package com.cyvedor.gdx.copter;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;

/** The phone's 800 x 480 screen size, for the game's rules without a device. */
class Screen {
	static void install() {
		Gdx.graphics = (Graphics)Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
				(proxy, method, args) -> method.getName().equals("getWidth") ? Phone.WIDTH
						: method.getName().equals("getHeight") ? Phone.HEIGHT : null);
	}
}
