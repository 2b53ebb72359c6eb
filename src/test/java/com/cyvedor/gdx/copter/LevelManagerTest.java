/*
 * Tests LevelManager.update, which writes new items into a pool of 100 reused Items starting at
 * the given count and returns the new count. The third argument is the speed the tests also pass
 * to Item.update. The manager is built with null, and Screen.install sets the 800 x 480 screen the
 * positions depend on.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class LevelManagerTest {
	private static final float W = Phone.WIDTH, H = Phone.HEIGHT;
	private final Item[] items = new Item[100];
	private LevelManager manager;

	@Before
	public void screen() {
		Screen.install();
		for (int i = 0; i < items.length; i++)
			items[i] = new Item();
		manager = new LevelManager(null);
	}

	@Test
	public void theFirstBlockIsAYellowOneAt1Point1ScreenWidths() {
		// From an empty pool, one block is made: x at 1.1 × 800 = 880, type 0, and y between 0.2 H
		// = 96 and 0.9 H = 432.
		assertEquals(1, manager.update(items, 0, -1.2f));
		assertEquals(1.1f * W, items[0].getX(), 0.01f);
		assertEquals(0, items[0].getType());
		assertTrue(items[0].getY() >= 0.2f * H && items[0].getY() <= 0.9f * H);
	}

	@Test
	public void blocksFollowTheLastOneAtTheBiomeGapScaledBySpeed() {
		manager.update(items, 0, -1.2f);
		// Overwriting items[0] with x 680 gives the next blocks a known last block to follow.
		items[0].set(680, 240, 0, 0, 1, 0.12f, false);
		// Biome 0 spaces blocks 0.17 heights apart at speed -1.2.
		assertEquals(3, manager.update(items, 1, -1.2f));
		// 0.17 H is 81.6 px, so the two new blocks sit at 761.6 and 843.2.
		assertEquals(680 + 0.17f * H, items[1].getX(), 0.01f);
		assertEquals(680 + 0.34f * H, items[2].getX(), 0.01f);

		items[0].set(680, 240, 0, 0, 1, 0.12f, false);
		// At double the speed, -2.4, the gap doubles to 0.34 H (163.2 px), and only one block, at
		// 843.2, is added.
		assertEquals(2, manager.update(items, 1, -2.4f));
		assertEquals(680 + 0.34f * H, items[1].getX(), 0.01f);
	}

	@Test
	public void fiftyYellowBlocksThenRedBlocksAndMinesThenColumns() {
		// Each made item as {type, x, y}, in the order the manager makes them.
		List<float[]> made = new ArrayList<float[]>();
		int count = 0;
		// Each pass moves the live items 0.05 s at speed -1.2, lets the manager add more, records
		// the new ones, and then keeps only the items with x above 0, in order, at the front.
		while (made.size() < 130) {
			for (int i = 0; i < count; i++)
				items[i].update(-1.2f, false, 240, 0.05f);
			int before = count;
			count = manager.update(items, count, -1.2f);
			int kept = 0;
			for (int i = 0; i < count; i++) {
				if (i >= before)
					made.add(new float[] {items[i].getType(), items[i].getX(), items[i].getY()});
				if (items[i].getX() > 0) {
					Item item = items[kept];
					// Swapping instead of copying keeps every Item object in the array exactly
					// once, so the manager can always reuse 100 distinct instances.
					items[kept++] = items[i];
					items[i] = item;
				}
			}
			count = kept;
		}

		// The first 51 items made, indices 0 to 50, must all be type 0.
		for (int i = 0; i <= 50; i++)
			assertEquals(0, made.get(i)[0], 0);
		List<float[]> blocks = new ArrayList<float[]>();
		boolean mine = false, red = false;
		// After those, a mine (type 3 or up) must appear before 50 more blocks are counted, and a
		// red block (type 1) among the first 50; the blocks list holds only types below 3.
		for (float[] item : made.subList(51, made.size())) {
			if (item[0] >= 3)
				mine |= blocks.size() < 50;
			else
				blocks.add(item);
			red |= blocks.size() <= 50 && item[0] == 1;
		}
		assertTrue(mine);
		assertTrue(red);
		// Blocks 50 to 56 of that list form a column: type 0, all at the x of block 50, and y
		// rising in tenths from 0.2 H to 0.8 H, that is 96, 144, … 384.
		for (int i = 0; i < 7; i++) {
			float[] block = blocks.get(50 + i);
			assertEquals(0, block[0], 0);
			assertEquals(blocks.get(50)[1], block[1], 0);
			assertEquals((i + 2) / 10f * H, block[2], 0.01f);
		}
	}
}
