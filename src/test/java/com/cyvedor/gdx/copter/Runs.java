package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;

/** Plays a run as a player would. */
class Runs {
	/**
	 * Sweeps the copter up and down through the blocks until it has picked some, then lets it
	 * slow down and fall off the screen.
	 */
	static void playToFinish(Phone phone) {
		for (int i = 0; i < 20 && phone.game.getStatus() == Game.GAME; i++) {
			phone.steps("hold 400 240 300", "wait 400");
			if (i >= 5)
				phone.step("wait 3000");
		}
		assertEquals(Game.FINISH, phone.game.getStatus());
	}
}
