/*
 * Taps each title button in turn: 760,40 toggles Settings.noSound and the music with it, 60,440
 * opens and closes the credits, 740,440 steps Settings.fond through 1, 2 and back to 0, and 40,40
 * opens the page link.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.glutils.FileTextureData;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	@Test
	public void theTitleButtonsToggleSoundShowCreditsCycleBackgroundsAndOpenThePage() {
		Phone phone = new Phone();
		phone.start();
		phone.steps("wait 1500", "tap 760 40");
		assertTrue(Settings.noSound);
		assertFalse(Assets.music.isPlaying());
		phone.step("tap 760 40");
		assertFalse(Settings.noSound);
		assertTrue(Assets.music.isPlaying());

		phone.steps("tap 60 440", "wait 300");
		// Once open, the credits sprite is half the height wide, 240 px; after the second tap it
		// must be narrower than a quarter, 120 px. Each check comes after 300 ms of frames.
		assertEquals(Phone.HEIGHT * 0.5f, Assets.spriteCredit.getWidth(), 0.01f);
		phone.steps("tap 60 440", "wait 300");
		assertTrue(Assets.spriteCredit.getWidth() < Phone.HEIGHT * 0.25f);

		// Background 1 is a plain colour and keeps the texture; 2 and 0 load their own.
		Object first = Assets.fond;
		phone.step("tap 740 440");
		assertEquals(1, Settings.fond);
		assertSame(first, Assets.fond);
		phone.step("tap 740 440");
		assertEquals(2, Settings.fond);
		// The path is read through FileTextureData, so backgrounds 2 and 0 must be textures loaded
		// from a file.
		assertEquals("data/fond2.png", ((FileTextureData)Assets.fond.getTextureData()).getFileHandle().path());
		phone.step("tap 740 440");
		assertEquals(0, Settings.fond);
		assertEquals("data/fond0.png", ((FileTextureData)Assets.fond.getTextureData()).getFileHandle().path());

		phone.step("tap 40 40");
		assertEquals(Arrays.asList("http://social.example/pages/game-page"), phone.opened);
	}
}
