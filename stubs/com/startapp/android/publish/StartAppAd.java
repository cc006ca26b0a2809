/*
 * Stand-in for StartApp's ad SDK, which is not to be had here: it shows no ads, each call only
 * logs what it was asked to do.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
	private static final String TAG = "StartAppAd";

	public StartAppAd(Context context) {
		Log.i(TAG, "new for " + context.getClass().getSimpleName());
	}

	public void showAd() {
		// This only logs, while StartApp's SDK shows an ad.
		Log.i(TAG, "showAd");
	}

	public void loadAd() {
		Log.i(TAG, "loadAd");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onBackPressed() {
		Log.i(TAG, "onBackPressed");
	}
}
