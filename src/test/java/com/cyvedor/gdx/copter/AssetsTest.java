/*
 * Checks Assets.playSound by replacing three Sound fields with proxies that record the volume
 * passed to each play call, so the chosen volumes can be compared as a list without any audio
 * device. The proxies are assigned only after the phone has started and waited 1.5 seconds, so
 * anything set during start-up is overwritten by them rather than the other way round.
 */
package com.cyvedor.gdx.copter;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.audio.Sound;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	/**
	 * Each play call appends its first argument, read as the volume, to the shared list; every
	 * other Sound method only returns a default.
	 */
	private static Sound played(List<Float> volumes) {
		return (Sound)Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class}, (proxy, method, args) -> {
			if (method.getName().equals("play"))
				volumes.add((Float)args[0]);
			// Methods returning long, such as play's sound id, get 0L; all others get null.
			return method.getReturnType() == long.class ? 0L : null;
		});
	}

	@Test
	public void soundsPlayAtTheVolumeOfTheirKindAndNotAtAllWithTheSoundOff() {
		Phone phone = new Phone();
		phone.start();
		phone.step("wait 1500");
		List<Float> volumes = new ArrayList<Float>();
		Assets.coinSound = played(volumes);
		Assets.coinbSound = played(volumes);
		Assets.bombSound = played(volumes);

		// With Settings.noSound set, no play call may reach the proxies, so the list must stay
		// empty.
		Settings.noSound = true;
		Assets.playSound(Assets.coinSound);
		assertEquals(Arrays.asList(), volumes);

		Settings.noSound = false;
		Assets.playSound(Assets.coinSound);
		Assets.playSound(Assets.coinbSound);
		Assets.playSound(Assets.bombSound);
		// The order follows the calls: 0.6 for the coin sound, 0.5 for coinb and 1 for the bomb.
		assertEquals(Arrays.asList(0.6f, 0.5f, 1f), volumes);
	}
}
