/*
 * Holds the process-wide application object that other classes reach through getInstance. onCreate
 * wires a main-thread Handler, an app delegate and the shared profile. Engine start, stop and
 * connect pass straight to the static Engine, and memory events are logged through the delegate.
 * Background work runs through executeAsync, whose optional callback is posted back through the
 * same Handler, so onCreate must have run before post, postDelayed or any callback can work. Hooks
 * such as onReportError, onHttpError and onLogCustomKey have empty bodies here.
 */
package com.elmedor.mpsrv.impl;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Engine;
import com.elmedor.mpsrv.PYREnvironment;
import com.elmedor.mpsrv.Settings;
import com.elmedor.mpsrv.SrvAppDelegate;
import com.elmedor.mpsrv.api.SrvAdvertisingIdClientInfoDelegate;
import com.elmedor.utils.SharedProfile;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SrvApplicationImpl {
    /**
     * Set only by onCreate and null before that, so callers of getInstance, including
     * runAndPostCallback, must cope with null.
     */
    private static SrvApplicationImpl instance;
    /**
     * Created by createAppDelegate in onCreate and null until then, which is why the getters check
     * it before use.
     */
    protected SrvAppDelegate appDelegate;
    /**
     * Never assigned in this class, yet getApplicationContext and getApplicationInstance
     * dereference it without a check, so it must be set before onCreate runs.
     */
    public ApplicationDelegate applicationDelegate;
    private Handler handler;

    private void disableSSLCertificateChecking() {
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        }};
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call creates a new single-thread executor and shuts it down at once; shutdown still
     * lets the queued task finish, and then the thread ends. The callback runs on the main thread
     * after the runnable returns, but it is skipped if the runnable throws.
     */
    public static void executeAsync(@NonNull final Runnable runnable, @Nullable final Runnable callback) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runAndPostCallback(runnable, callback));
        executor.shutdown();
    }

    public static SrvApplicationImpl getInstance() {
        return instance;
    }

    // Runs the task in the background, then posts the callback to the main thread.
    private static void runAndPostCallback(Runnable runnable, Runnable callback) {
        runnable.run();
        if (callback != null) {
            // If no instance exists yet because onCreate has not run, the callback is dropped
            // without notice.
            SrvApplicationImpl application = getInstance();
            if (application != null) {
                application.post(callback);
            }
        }
    }

    public void connect() {
        // Does nothing unless the engine has been started.
        if (Engine.isStarted()) {
            Engine.connect();
        }
    }

    /**
     * onCreate calls this factory. A subclass may return another delegate, but
     * isApplicationResumed then reports false unless that delegate is a SrvAppDelegateImpl.
     */
    protected SrvAppDelegate createAppDelegate() {
        return new SrvAppDelegateImpl(this);
    }

    public SrvAdvertisingIdClientInfoDelegate getAdvertisingIdInfo(@NonNull Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        return null;
    }

    public String getAppName() {
        SrvAppDelegate srvAppDelegate = this.appDelegate;
        return srvAppDelegate != null ? srvAppDelegate.getAppName() : "";
    }

    @Nullable
    public Context getApplicationContext() {
        return this.applicationDelegate.getApplicationContext();
    }

    @Nullable
    public Application getApplicationInstance() {
        return this.applicationDelegate.getApplicationInstance();
    }

    public boolean isApplicationResumed() {
        SrvAppDelegate srvAppDelegate = this.appDelegate;
        return (srvAppDelegate instanceof SrvAppDelegateImpl) && ((SrvAppDelegateImpl) srvAppDelegate).isApplicationResumed();
    }

    protected void logAppEvent(@NonNull String message) {
        SrvAppDelegate srvAppDelegate = this.appDelegate;
        if (srvAppDelegate != null) {
            srvAppDelegate.logEvent("APP", message);
        }
    }

    public void onCreate() {
        // The instance and the handler are set before the delegate is created.
        // getApplicationContext relies on applicationDelegate already being assigned.
        instance = this;
        this.handler = new Handler(Looper.getMainLooper());
        this.appDelegate = createAppDelegate();
        SharedProfile.createInstance(getApplicationContext());
    }

    public void onHttpError(@NonNull int statusCode, @NonNull Uri uri) {
    }

    public void onLogCustomKey(@NonNull String key, @NonNull String value) {
    }

    public void onLowMemory() {
        logAppEvent("onLowMemory()");
    }

    public void onReportError(@NonNull String message, @Nullable Throwable error) {
    }

    public void onTrimMemory(int level) {
        logAppEvent("onTrimMemory() " + level);
    }

    public void post(@NonNull Runnable runnable) {
        // handler is null until onCreate runs, so posting before then throws NullPointerException.
        this.handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        this.handler.postDelayed(runnable, delayMillis);
    }

    public void reportNonFatalError(@NonNull String message) {
        // Wraps the message in a new Exception, so onReportError always gets a non-null Throwable
        // whose stack trace starts at this call.
        onReportError(message, new Exception(message));
    }

    public boolean startEngine(Settings settings) {
        boolean start = Engine.start(settings);
        if (start && Configuration.isInternalBuild() && Configuration.getEnvironment() != PYREnvironment.PYRE_PR) {
            disableSSLCertificateChecking();
        }
        return start;
    }

    public void stopEngine() {
        Engine.stop();
    }
}
