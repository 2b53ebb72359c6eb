/*
 * Stand-in for the ad SDK's banner view: a plain empty view that MainActivity shows and hides.
 * It fetches and draws no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
