/*
 * Callbacks through which the game asks the host platform to toggle ads or open external pages.
 */
package com.cyvedor.gdx.copter;

public interface IActivityRequestHandler {
	public void showAds(boolean show);
	public void goFb();
	public void goMarket();
}
