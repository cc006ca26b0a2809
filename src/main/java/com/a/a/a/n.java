package com.a.a.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Factory class for creating {@link RequestQueue} request queues using default configurations.
 */
public class n {
    /**
     * Creates a default instance of the worker pool and starts it.
     *
     * @param context A {@link android.content.Context} to use for creating the cache dir.
     * @param stack   An {@link HttpStack} to use for the network stack.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue a(Context context, HttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), "volley");

        // Fallback used only when the package lookup below fails; otherwise the agent is
        // "<package>/<versionCode>", so package "x.y" at version 12 gives "x.y/12".
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // A stack passed by the caller is used as is; only null picks a default by API level, and
        // the user agent is consumed only by the branch below Gingerbread.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                // Older platforms use the Apache HTTP client based stack.
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // Started before returning, so callers get a queue that already accepts requests.
        queue.start();

        return queue;
    }

    /**
     * Creates a default instance of the worker pool and starts it.
     *
     * @param context A {@link android.content.Context} to use for creating the cache dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue a(Context context) {
        // Passing null lets the API level choose the network stack.
        return a(context, null);
    }
}
