/*
 * Application subclass that holds the process-wide Volley objects and starts crash reporting.
 * onCreate stores the instance for getInstance, so callers get null before the application is
 * created. The request queue and image loader are built on first use and then reused.
 */
package com.k24.haraharamahadevaki.app;

import android.app.Application;

import com.a.a.a.n;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.k24.haraharamahadevaki.commutility.BitmapCache;
import com.k24.haraharamahadevaki.commutility.RequestQueueFactory;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * Class to configure and maintain global objects Like
 * ImageLoader,RequestQueue
 */
@ReportsCrashes(httpMethod = HttpSender.Method.PUT, reportType = HttpSender.Type.JSON, formKey = "",
				formUri = "http://reports.example/appCrashReports1/report/report.php")
public class AppController extends Application {
	public static final String TAG = AppController.class.getSimpleName();
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private static AppController instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ACRA.init(this);
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// Uses the default factory with no custom stack; the factory also starts the queue.
			requestQueue = n.a(getApplicationContext());
		}

		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		getRequestQueue();
		if (imageLoader == null) {
			// The image loader runs on a queue from RequestQueueFactory, separate from
			// requestQueue, and keeps images in a BitmapCache.
			imageLoader = new ImageLoader(
					RequestQueueFactory
							.createRequestQueue(getApplicationContext()),
					new BitmapCache());
		}
		return this.imageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// The shared tag lets Volley cancel all requests queued here as one group.
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

}
