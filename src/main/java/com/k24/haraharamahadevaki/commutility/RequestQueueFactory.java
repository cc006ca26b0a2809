/*
 * Passes queue creation for a context to n.a and returns its result unchanged.
 */
package com.k24.haraharamahadevaki.commutility;

import android.content.Context;

import com.a.a.a.n;
import com.android.volley.RequestQueue;

/**
 * Makes the separate, started queue that loads the song images.
 */
public class RequestQueueFactory {

	public static RequestQueue createRequestQueue(Context context) {
		return n.a(context);
	}
}
