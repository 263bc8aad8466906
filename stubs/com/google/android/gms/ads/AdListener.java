// Stand-in for the Google Mobile Ads SDK (not rebuilt here): only what TennisQuiz calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
