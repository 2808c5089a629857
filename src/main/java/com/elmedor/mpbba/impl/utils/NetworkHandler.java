/*
 * Installs a process-wide HttpResponseCache of up to 10 MiB in an "http" folder under the app's
 * cache directory; an install failure is logged, not thrown.
 */
package com.elmedor.mpbba.impl.utils;

import android.content.Context;
import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

public class NetworkHandler {

    public static final long DISK_CACHE_SIZE = (long) 10 * 1024 * 1024; //10MB

    public static void initHttpCache(Context context) {

        try {
            HttpResponseCache.install(new File(context.getCacheDir(), "http"), DISK_CACHE_SIZE);
        } catch (IOException ex) {
            LogUtils.logExceptionWithMessage(false, "Could not install cache", ex);
        }
    }

}
