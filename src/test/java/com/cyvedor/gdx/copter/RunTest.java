/*
 * Follows one run. Holding a finger must lift the copter more than 100 px in half a second, and
 * letting go must drop it more than 100 px in the next half second. Runs.playToFinish then ends
 * the run, after which the best score must be above 0 and already saved.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunTest {
	@Test
	public void touchingLiftsTheCopterAndARunEndsWithTheBestScoreKeptAndSaved() {
		Phone phone = new Phone();
		phone.start();
		phone.steps("wait 1500", "tap 400 340", "wait 500");
		float hovering = Assets.spriteCopter.getY();
		phone.step("hold 400 240 500");
		float lifted = Assets.spriteCopter.getY();
		assertTrue(lifted > hovering + 100);
		phone.step("wait 500");
		assertTrue(Assets.spriteCopter.getY() < lifted - 100);

		Runs.playToFinish(phone);
		assertTrue(Settings.best > 0);
		// Phone.saved sorts the keys, so best must lead the string with the in-memory value.
		assertTrue(phone.saved().startsWith("best=" + Settings.best + ","));

		// The finish screen takes ESCAPE as the back key.
		phone.steps("wait 800", "key ESCAPE", "wait 1000");
		assertEquals(Game.TITLE, phone.game.getStatus());
	}
}
