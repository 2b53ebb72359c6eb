/*
 * Checks that leaving the app writes the settings that Phone.saved reads, that Home during a run
 * leaves the game paused, and that a fresh start reads back what closing saved. Before the last
 * start the test resets Settings.fond and Settings.noSound in memory, so the asserted 1 and true
 * can only come from the stored preferences.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	@Test
	public void homePausesTheGameAndSavesAndANewStartLoadsWhatClosingSaved() {
		Phone phone = new Phone();
		phone.start();
		// The tap at 760,40 turns the sound off on the title, so the save made by Home already
		// holds noSound=true.
		phone.steps("wait 1500", "tap 760 40", "home");
		assertEquals("best=0, fond=0, noSound=true", phone.saved());

		phone.steps("tap 400 340", "wait 500", "home");
		assertEquals(Game.PAUSE, phone.game.getStatus());

		// 240,340 on the pause screen leads to the title, and 740,440 there moves fond to 1 before
		// the app closes.
		phone.steps("tap 240 340", "wait 1000", "tap 740 440", "close");
		assertEquals("best=0, fond=1, noSound=true", phone.saved());

		Settings.fond = 0;
		Settings.noSound = false;
		phone.start();
		phone.step("wait 1600");
		assertEquals(Game.TITLE, phone.game.getStatus());
		assertEquals(1, Settings.fond);
		assertTrue(Settings.noSound);
		assertFalse(Assets.music.isPlaying());
	}
}
