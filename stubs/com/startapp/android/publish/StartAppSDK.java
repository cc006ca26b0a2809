/*
 * Stand-in for StartApp's ad SDK, which is not to be had here: init only logs what it was asked
 * to do.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId,
			boolean returnAds) {
		// This only logs; StartApp's init sets up the SDK.
		Log.i("StartAppSDK", "init " + developerId + "/" + appId + " returnAds=" + returnAds
				+ " for " + activity.getClass().getSimpleName());
	}
}
