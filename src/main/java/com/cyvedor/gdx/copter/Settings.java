/*
 * Holds the best score, background index and mute flag as statics and persists them in libGDX
 * Preferences. load copies the stored values in, and missing keys read as 0 or false. save writes
 * all three and flushes them to storage.
 */
package com.cyvedor.gdx.copter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

//--------------------------------------------------------------------------------

public class Settings {
	public static int best = 0;
	public static int fond = 0;
	public static boolean noSound = false;

	/**
	 * Fetched when the class initialises, so Gdx.app must already exist the first time Settings is
	 * touched.
	 */
	private static Preferences prefs = Gdx.app.getPreferences(".gocopter");

//--------------------------------------------------------------------------------

	public static void load() {
		best = prefs.getInteger("best");
		fond = prefs.getInteger("fond");
		noSound = prefs.getBoolean("noSound");
	}

//--------------------------------------------------------------------------------

	public static void save() {
		prefs.putInteger("best", best);
		prefs.putInteger("fond", fond);
		prefs.putBoolean("noSound", noSound);
		prefs.flush();
	}

//--------------------------------------------------------------------------------

}
