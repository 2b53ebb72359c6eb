/*
 * Checks start-up. MainActivity is the package's launch activity, and at 100 ms the game is still
 * loading with the banner hidden. By 1.6 s the title shows with the banner, the music and a best
 * of 0. After the sound is turned off and the app closed, a new start must stay silent.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void loadingPassesToTheTitleWithTheBannerAndTheMusicUnlessTheSoundIsOff() {
		Phone phone = new Phone();
		phone.start();
		assertEquals(MainActivity.class.getName(), phone.activity.getPackageManager()
				.getLaunchIntentForPackage("com.cyvedor.gdx.copter").getComponent().getClassName());
		phone.step("wait 100");
		assertEquals(Game.LOADING, phone.game.getStatus());
		assertEquals(View.GONE, phone.activity.adView.getVisibility());

		phone.step("wait 1500");
		assertEquals(Game.TITLE, phone.game.getStatus());
		assertEquals(View.VISIBLE, phone.activity.adView.getVisibility());
		assertTrue(Assets.music.isPlaying());
		assertEquals(0, Settings.best);

		// close destroys the activity and joins the old GL thread, so the next start runs a new
		// activity with its own GL thread.
		phone.steps("tap 760 40", "close");
		phone.start();
		phone.step("wait 1600");
		assertEquals(Game.TITLE, phone.game.getStatus());
		assertFalse(Assets.music.isPlaying());
	}
}
