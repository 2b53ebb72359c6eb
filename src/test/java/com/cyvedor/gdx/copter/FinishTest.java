/*
 * Drives one run to the finish screen and then taps its buttons in turn. The button at 40,40 opens
 * the page link, and 680,200 opens the store only when Settings.best is at least 1000. The replay
 * button at 560,340 starts a new run with the music playing again.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {
	private static final String PAGE = "http://social.example/pages/game-page";
	private static final String STORE = "market://details?id=YOUR_APP_PACKAGE_ID";

	@Test
	public void theFinishScreenOpensThePageTheStoreFromAThousandAndReplays() {
		Phone phone = new Phone();
		phone.start();
		phone.steps("wait 1500", "tap 400 340", "wait 500");
		Runs.playToFinish(phone);
		assertFalse(Assets.music.isPlaying());

		phone.steps("wait 800", "tap 40 40");
		assertEquals(Arrays.asList(PAGE), phone.opened);

		// A tap made while best is 999 must open nothing, even after best becomes 1000 and 200 ms
		// more of frames run.
		Settings.best = 999;
		phone.step("tap 680 200");
		Settings.best = 1000;
		phone.step("wait 200");
		assertEquals(Arrays.asList(PAGE), phone.opened);
		// The second tap, with best at 1000, adds the store link after the page.
		phone.step("tap 680 200");
		assertEquals(Arrays.asList(PAGE, STORE), phone.opened);

		phone.steps("tap 560 340", "wait 300");
		assertEquals(Game.GAME, phone.game.getStatus());
		// A y above 0 shows the copter is back on screen after falling off at the finish.
		assertTrue(Assets.spriteCopter.getY() > 0);
		assertTrue(Assets.music.isPlaying());
	}
}
