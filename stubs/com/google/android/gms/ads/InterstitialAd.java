// Stand-in for the Google Mobile Ads SDK (not rebuilt here): loadAd makes it loaded; show shows
// nothing, uses up the load and tells the listener at once that the ad was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;
	/** How many times show was called while loaded. */
	public int shown;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		shown++;
		if (listener != null)
			listener.onAdClosed();
	}
}
