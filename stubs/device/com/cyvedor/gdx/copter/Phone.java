/*
 * Stands in for the phone that runs the game: under Robolectric it starts MainActivity, gives
 * libGDX an 800 x 480 surface and a GL thread of its own drawing about 60 frames a second, lets
 * the main looper run the activity's handler, and plays steps as a player's finger and keys.
 * Run it on a steps file with: mvn -q test -Dtest=Phone -Dsteps=FILE
 */
package com.cyvedor.gdx.copter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

@RunWith(RobolectricTestRunner.class)
public class Phone {
	public static final int WIDTH = 800, HEIGHT = 480;
	private static final String[] SCREENS = {"LOADING", "TITLE", "GAME", "PAUSE", "FACEBOOK", "FINISH"};

	public MainActivity activity;
	public Game game;
	public final List<String> opened = new ArrayList<String>();
	private ActivityController<MainActivity> controller;
	private AndroidGraphics graphics;
	private Thread glThread;
	private volatile boolean drawing;
	private volatile Throwable failure;

	/** Plays the steps file named by -Dsteps, printing what a player sees after each step. */
	@Test
	public void play() throws Exception {
		String file = System.getProperty("steps");
		if (file == null)
			throw new IllegalArgumentException("name a steps file: -Dsteps=FILE");
		List<String> lines = Files.readAllLines(Paths.get(file));
		start();
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			try {
				System.out.print(step(line));
			} catch (IllegalArgumentException e) {
				throw new IllegalArgumentException(file + ", line " + (i + 1) + ": " + e.getMessage(), e);
			}
		}
	}

	/** Starts MainActivity as the launcher does, then its surface and GL thread. */
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		game = (Game)activity.getApplicationListener();
		graphics = (AndroidGraphics)activity.getGraphics();
		// The platform's GL thread never gets a surface here. It is stopped so that frames, and
		// the pause that onPause queues, run on this phone's GL thread alone.
		try {
			Field field = GLSurfaceView.class.getDeclaredField("mGLThread");
			field.setAccessible(true);
			Object thread = field.get(graphics.getView());
			Method exit = thread.getClass().getDeclaredMethod("requestExitAndWait");
			exit.setAccessible(true);
			exit.invoke(thread);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		failure = null;
		drawing = true;
		glThread = new Thread(this::draw, "GL thread");
		glThread.setDaemon(true);
		glThread.start();
	}

	private void draw() {
		try {
			Object gl = Gl.create();
			graphics.onSurfaceCreated((GL10)gl, null);
			graphics.setGL20((GL20)gl);
			graphics.onSurfaceChanged((GL10)gl, WIDTH, HEIGHT);
			while (drawing) {
				long next = System.currentTimeMillis() + 16;
				graphics.onDrawFrame((GL10)gl);
				Thread.sleep(Math.max(1, next - System.currentTimeMillis()));
			}
		} catch (Throwable t) {
			failure = t;
		}
	}

	/** Carries out one step and returns what it printed, one line each. */
	public String step(String line) {
		String[] w = line.split("\\s+");
		StringBuilder out = new StringBuilder();
		try {
			if (w[0].equals("wait") && w.length == 2)
				pause(Long.parseLong(w[1]));
			else if (w[0].equals("tap") && w.length == 3)
				touch(Float.parseFloat(w[1]), Float.parseFloat(w[2]), 100);
			else if (w[0].equals("hold") && w.length == 4)
				touch(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Long.parseLong(w[3]));
			else if (w[0].equals("key") && w.length == 2)
				key(w[1]);
			else if (w[0].equals("home") && w.length == 1) {
				controller.pause().stop();
				pause(100);
				controller.restart().start().resume();
				pause(100);
			} else if (w[0].equals("close") && w.length == 1) {
				activity.finish();
				controller.pause().stop().destroy();
				drawing = false;
				glThread.join();
			} else
				throw new IllegalArgumentException("cannot read '" + line + "'");
		} catch (NumberFormatException | InterruptedException e) {
			throw new IllegalArgumentException("cannot read '" + line + "'", e);
		}
		pause(0);
		out.append(line).append(" -> screen ").append(SCREENS[game.getStatus()])
			.append(", best ").append(Settings.best)
			.append(", sound ").append(Settings.noSound ? "off" : "on")
			.append(", background ").append(Settings.fond)
			.append(", banner ").append(activity.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden").append('\n');
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			opened.add(intent.getDataString());
			out.append("opened ").append(intent.getDataString()).append('\n');
		}
		if (w[0].equals("close"))
			out.append("saved ").append(saved()).append('\n');
		return out.toString();
	}

	/** Carries out steps in a row and returns what they printed. */
	public String steps(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines)
			out.append(step(line));
		return out.toString();
	}

	/** What the app stored in its preferences, as key=value pairs in key order. */
	public String saved() {
		Map<String, ?> values = new TreeMap<String, Object>(activity.getSharedPreferences(".gocopter", 0).getAll());
		return values.toString().replaceAll("[{}]", "");
	}

	/** Lets the game run ms milliseconds while the main looper runs the activity's handler. */
	public void pause(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (failure != null)
				throw new AssertionError("the game failed", failure);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	private void touch(float x, float y, long ms) {
		send(MotionEvent.ACTION_DOWN, x, y);
		pause(ms);
		send(MotionEvent.ACTION_UP, x, y);
		pause(50);
	}

	private void send(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	private void key(String name) {
		int code;
		if (name.equals("BACK"))
			code = KeyEvent.KEYCODE_BACK;
		else if (name.equals("ESCAPE"))
			code = KeyEvent.KEYCODE_ESCAPE;
		else if (name.equals("P"))
			code = KeyEvent.KEYCODE_P;
		else if (name.equals("SPACE"))
			code = KeyEvent.KEYCODE_SPACE;
		else if (name.equals("UP"))
			code = KeyEvent.KEYCODE_DPAD_UP;
		else
			throw new IllegalArgumentException("no key " + name);
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		pause(100);
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		pause(50);
	}
}
