/*
 * Plays through the pause screen. The button at 760,40 during a run pauses it and shows the
 * banner, and 560,340 resumes with the copter near where it stopped. The BACK key pauses again,
 * and 240,340 leads back to the title, both from the pause screen and from the finish screen.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseResumesTheSameRunAndMenuLeadsBackToTheTitle() {
		Phone phone = new Phone();
		phone.start();
		phone.steps("wait 1500", "tap 400 340", "wait 500", "hold 400 240 500", "tap 760 40");
		assertEquals(Game.PAUSE, phone.game.getStatus());
		assertEquals(View.VISIBLE, phone.activity.adView.getVisibility());
		// The copter's y is kept to show that resuming continues the same run; the 50 px tolerance
		// allows for movement in the frames after the resume tap.
		float paused = Assets.spriteCopter.getY();

		phone.steps("wait 300", "tap 560 340");
		assertEquals(Game.GAME, phone.game.getStatus());
		assertEquals(paused, Assets.spriteCopter.getY(), 50);

		phone.steps("wait 300", "key BACK");
		assertEquals(Game.PAUSE, phone.game.getStatus());
		phone.steps("wait 300", "tap 240 340", "wait 1000");
		assertEquals(Game.TITLE, phone.game.getStatus());

		phone.steps("tap 400 340", "wait 500");
		Runs.playToFinish(phone);
		phone.steps("wait 800", "tap 240 340", "wait 1000");
		assertEquals(Game.TITLE, phone.game.getStatus());
	}
}
