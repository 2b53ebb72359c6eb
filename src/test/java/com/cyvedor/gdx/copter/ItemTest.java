/*
 * Tests Item's rules without a device: before each test Screen.install gives Gdx.graphics an 800 x
 * 480 size, and the expected distances are written as fractions of that height H. Items are made
 * through setNew and moved through update. The tests pass update a first value, a flag the test
 * names tie to the magnet, 240 as the copter's y, and a step whose unit is seconds, as the
 * per-second pull rate in the existing comment shows.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ItemTest {
	private static final float H = Phone.HEIGHT;

	@Before
	public void screen() {
		Screen.install();
	}

	private static Item item(float x, float y, int type) {
		Item item = new Item();
		item.setNew(x, y, type);
		return item;
	}

	@Test
	public void blocksAreHitWithin14PercentOfTheHeightMinesAndBonusesWithin16() {
		// Types 0 to 2 are blocks and 3 to 7 mines and bonuses. At 0.13 H every type collides, at
		// 0.15 H only types 3 and up, and at 0.17 H straight above, none.
		for (int type = 0; type < 8; type++) {
			Item item = item(400, 240, type);
			assertTrue(item.collision(400 + 0.13f * H, 240));
			assertEquals(type >= 3, item.collision(400 + 0.15f * H, 240));
			// This offset is √(0.1² + 0.1²) ≈ 0.141 H, just past 14 percent and inside 16, so the
			// expectation holds only if distance is measured as a radius and not per axis.
			assertEquals(type >= 3, item.collision(400 + 0.1f * H, 240 - 0.1f * H));
			assertFalse(item.collision(400, 240 + 0.17f * H));
		}
	}

	@Test
	public void theMagnetPullsBlocksRightOfAQuarterToTheCopterHeightAndNoFurther() {
		Item above = item(600, 400, 0);
		above.update(0, true, 240, 0.5f);
		// (800 - 600) / 800 * 0.75 * 0.9 heights a second
		assertEquals(400 - 0.16875f * H * 0.5f, above.getY(), 0.01f);
		// A 10 s step would carry the block far past 240, yet it must stop at exactly the copter's
		// y; the block below, at 100, rises to the same stop.
		above.update(0, true, 240, 10f);
		assertEquals(240, above.getY(), 0);

		Item below = item(600, 100, 2);
		below.update(0, true, 240, 10f);
		assertEquals(240, below.getY(), 0);

		// A mine (type 3) is not pulled, nor is a block at x 150, left of a quarter of the width
		// (200), nor any item updated with the flag false.
		Item mine = item(600, 400, 3);
		mine.update(0, true, 240, 0.5f);
		assertEquals(400, mine.getY(), 0);
		Item left = item(150, 400, 1);
		left.update(0, true, 240, 0.5f);
		assertEquals(400, left.getY(), 0);
		Item noMagnet = item(600, 400, 0);
		noMagnet.update(0, false, 240, 0.5f);
		assertEquals(400, noMagnet.getY(), 0);
	}

	@Test
	public void aPickedBlockGrowsAndFadesOutAndAPickedMineShrinksFaster() {
		Item block = item(400, 240, 0);
		// Without setFinish, an update leaves alpha at 1.
		block.update(0, false, 240, 1f);
		assertEquals(1, block.getAlpha(), 0);
		// After setFinish(1) the alpha stays 1 for the first 0.25 s, is 0.75 at 0.35 s and 0 by
		// 1.35 s. By then the size has grown from 0.12 by 1.35 times that, to 0.282.
		block.setFinish(1);
		block.update(0, false, 240, 0.25f);
		assertEquals(1, block.getAlpha(), 0);
		block.update(0, false, 240, 0.1f);
		assertEquals(0.75f, block.getAlpha(), 0.001f);
		block.update(0, false, 240, 1f);
		assertEquals(0, block.getAlpha(), 0);
		assertEquals(0.12f + 0.12f * 1.35f, block.getSize(), 0.001f);

		// A mine is half faded after 0.2 s with its size unchanged, and by 1.2 s both its alpha
		// and its size are 0.
		Item mine = item(400, 240, 4);
		mine.setFinish(1);
		mine.update(0, false, 240, 0.2f);
		assertEquals(0.5f, mine.getAlpha(), 0.001f);
		assertEquals(0.12f, mine.getSize(), 0.001f);
		mine.update(0, false, 240, 1f);
		assertEquals(0, mine.getAlpha(), 0);
		assertEquals(0, mine.getSize(), 0);
	}
}
