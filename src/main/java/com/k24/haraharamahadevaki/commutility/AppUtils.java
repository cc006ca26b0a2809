/*
 * Holds the constants the activities share: the API address, the error and share texts, the font
 * asset paths and the ad IDs. It also has small helpers: a connectivity check, a random light
 * colour, and one Typeface that is created on first use and then kept in a static field for the
 * whole process.
 */
package com.k24.haraharamahadevaki.commutility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

/**
 * Settings and helpers shared by the activities.
 */
public class AppUtils {

	public static final String apiUrl = "http://api.example/api/songs.json";
	public static final String networkErrorMessage = "Could not load the songs. Please check your network connection.";
	public static final String appShareText = "Listen to devotional songs of Lord Shiva with this app.";
	public static final String fontFile = "fonts/DejaVuSans.ttf";
	public static final String boldFontFile = "fonts/DejaVuSans-Bold.ttf";
	public static final String adAppIdPrimary = "100000000";
	public static final String adAppIdSecondary = "200000000";

	private static final Random random = new Random();
	private static Typeface typeface;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, so both null and not
		// connected count as no network.
		return info != null && info.isConnected();
	}

	public static String toTrimmedString(String value) {
		// A null value throws a NullPointerException here.
		return value.trim();
	}

	/**
	 * A light colour, so the dark row text stays readable.
	 */
	public static int randomColor() {
		// Each channel is 128 plus 0 to 127, so it falls in 128 to 255; for example, draws of 0,
		// 64 and 127 give rgb(128, 192, 255).
		return Color.rgb(128 + random.nextInt(128), 128 + random.nextInt(128),
				128 + random.nextInt(128));
	}

	/**
	 * The app's regular font, loaded from the assets once and reused.
	 */
	public static synchronized Typeface getTypeface(Context context) {
		// Being synchronized stops two threads from both loading the font; the first caller's
		// context supplies the assets.
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), fontFile);
		}
		return typeface;
	}
}
