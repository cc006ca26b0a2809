package com.a.a.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

/**
 * Factory class for creating {@link com.a.a.m} request queues using default configurations.
 */
public class n {
    /**
     * Creates a default instance of the worker pool and starts it.
     *
     * @param context A {@link android.content.Context} to use for creating the cache dir.
     * @param stack   An {@link f} to use for the network stack.
     * @return A started {@link com.a.a.m} instance.
     */
    public static com.a.a.m a(Context context, f stack) {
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
        // the user agent is consumed only by the branch below 9.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new g();
            } else {
                // Older platforms use the Apache HTTP client based stack.
                stack = new d(AndroidHttpClient.newInstance(userAgent));
            }
        }

        a network = new a(stack);
        com.a.a.m queue = new com.a.a.m(new c(cacheDir), network);
        // Started before returning, so callers get a queue that already accepts requests.
        queue.a();

        return queue;
    }

    /**
     * Creates a default instance of the worker pool and starts it.
     *
     * @param context A {@link android.content.Context} to use for creating the cache dir.
     * @return A started {@link com.a.a.m} instance.
     */
    public static com.a.a.m a(Context context) {
        // Passing null lets the API level choose the network stack.
        return a(context, null);
    }
}
