/*
 * Checks the play button at 400,340 on the title. A tap at 400,100 must leave the title as it is,
 * and play must lead to the game and hide the banner. Play must still start a run after reflection
 * sets the game's private myRequestHandler field to null.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Test
	public void playOnTheTitleLeadsToTheGameAndHidesTheBanner() {
		Phone phone = new Phone();
		phone.start();
		phone.steps("wait 1500", "tap 400 100", "wait 300");
		assertEquals(Game.TITLE, phone.game.getStatus());

		phone.steps("tap 400 340", "wait 600");
		assertEquals(Game.GAME, phone.game.getStatus());
		assertEquals(View.GONE, phone.activity.adView.getVisibility());
	}

	@Test
	public void playRunsOnWithNoRequestHandler() throws ReflectiveOperationException {
		Phone phone = new Phone();
		phone.start();
		// The field is cleared right after start, before the title appears, so the whole switch to
		// the game runs with no handler.
		Field handler = Game.class.getDeclaredField("myRequestHandler");
		handler.setAccessible(true);
		handler.set(phone.game, null);
		phone.steps("wait 1500", "tap 400 340", "wait 600");
		assertEquals(Game.GAME, phone.game.getStatus());
	}
}
