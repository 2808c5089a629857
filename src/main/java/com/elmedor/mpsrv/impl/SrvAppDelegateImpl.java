/*
 * Supplies the Android side of SrvAppDelegate. It reads device, OS, locale, time zone, display and
 * network facts from Build and from system services, keeps key-value data in a private
 * SharedPreferences file, reports errors and captures logcat. The constructor registers Wi-Fi and
 * cellular network callbacks, whose availability flags answer the connection queries. It also
 * opens the preferences file, starts a background advertising-id check and registers an activity
 * lifecycle tracker. Background tasks reach the delegate only through a weak reference and pass
 * back their results: the limited-ad-tracking flag, the machine id and the rooted flag. The
 * tracker counts started and resumed activities to drive resume and pause notifications and the
 * secure-window flag.
 */
package com.elmedor.mpsrv.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Display;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.PYRConnectionStatus;
import com.elmedor.mpsrv.PYRTimeZone;
import com.elmedor.mpsrv.RootDetectionUtils;
import com.elmedor.mpsrv.SrvAppDelegate;
import com.elmedor.mpsrv.VectorDisplay;
import com.elmedor.mpsrv.api.SrvAdvertisingIdClientInfoDelegate;
import com.elmedor.mpsrv.api.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class SrvAppDelegateImpl extends SrvAppDelegate {

    /**
     * Returned by the network queries when no answer is found, and used as SrvNetworkCallback's
     * name for transport types it does not map.
     */
    private static final String UNKNOWN = "UNKNOWN";
    /**
     * Preference key under which saveProfile writes the profile string and loadProfile reads it
     * back.
     */
    private static final String USER_PROFILE_BASE64 = "user_profile_base64";
    private static final String LOGCAT_FILENAME = "logcat.txt";
    /**
     * Delay in milliseconds before onActivityStopped's decrement runs. When one activity stops and
     * another starts within this window, the started count never reaches zero, so no pause
     * notification fires.
     */
    private static final long STOP_REACTION_DELAY = 500;
    /**
     * Equals 60,000. getTimeOffsetMinutes divides millisecond offsets by it, so an offset of
     * -18,000,000 ms becomes -300 minutes.
     */
    public static final int MILLIS_IN_MINUTE = (1000 * 60);

    /**
     * Opened in the constructor and used by every getter, setter, remove and profile call in this
     * class.
     */
    private SharedPreferences defaultSharedPreferences;

    @NonNull
    protected SrvApplicationImpl application;

    /**
     * Cached by getMachineId. setMachineId overwrites it with the advertising id once the
     * advertising-id task finishes with a non-null id.
     */
    @Nullable
    private String machineId;

    /**
     * Null when ConnectivityManager is unavailable or registration failed; the connection queries
     * then skip this transport.
     */
    @Nullable
    private SrvNetworkCallback wifiNetworkListener;
    @Nullable
    private SrvNetworkCallback cellNetworkListener;

    /**
     * Filled lazily by isEmulator and cached after that; null means the checks have not run yet.
     */
    @Nullable
    private Boolean isEmulator = null;

    /**
     * Registered with the Application in the constructor; isApplicationResumed reads its started
     * count.
     */
    protected AppLifecycleTracker appLifecycleTracker;

    // Initially false; set once CheckAdvertisingIdClientAsyncTask has finished
    private boolean isLimitedAdTracking = false;

    /**
     * The advertising-id task started here runs asynchronously. Until it completes,
     * isLimitedAdvertisingTracking returns false and getMachineId falls back to the Android ID.
     */
    public SrvAppDelegateImpl(@NonNull SrvApplicationImpl application) {
        this.application = application;

        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            wifiNetworkListener = createNetworkListener(connectivityManager, ConnectivityManager.TYPE_WIFI);
            cellNetworkListener = createNetworkListener(connectivityManager, ConnectivityManager.TYPE_MOBILE);
        }

        // The preference file is named after the package; for example, package com.example.app
        // gives "com.example.app_preferences".
        String prefix = application.getApplicationInstance().getPackageName();
        String defaultPreferenceName = prefix + "_preferences";
        defaultSharedPreferences = application.getApplicationInstance().getSharedPreferences(defaultPreferenceName, Context.MODE_PRIVATE);

        updateLimitAdTrackingEnabled();
        appLifecycleTracker = new AppLifecycleTracker();
        application.getApplicationInstance().registerActivityLifecycleCallbacks(appLifecycleTracker);
    }

    /**
     * Traces: "en" gives Locale("en") and "en_US" gives language en with country US. "sr_RS_#Latn"
     * has a third part starting with '#', so that part is dropped. "ja_JP_JP" keeps JP as the
     * variant, and with four or more parts only the first three are used. The split limit of -1
     * keeps trailing empty parts, so "en_" yields language "en" with an empty country.
     */
    private static Locale buildLocaleFromString(String localeStr) {
        // Splits a locale string such as "en_US" into language, country and variant
        String[] brokenDownLocale = localeStr.split("_", -1);
        if (brokenDownLocale.length == 1) {
            return new Locale(brokenDownLocale[0]);
        } else if (brokenDownLocale.length == 2) {
            return new Locale(brokenDownLocale[0], brokenDownLocale[1]);
        } else if (brokenDownLocale.length == 3 && brokenDownLocale[2].startsWith("#")) {
            return new Locale(brokenDownLocale[0], brokenDownLocale[1]);
        } else {
            return new Locale(brokenDownLocale[0], brokenDownLocale[1], brokenDownLocale[2]);
        }
    }

    @Override
    public void reportError(@NonNull String errorDescr) {
        reportError(errorDescr, null);
    }

    /**
     * Null or empty descriptions are dropped without reporting. When no throwable is given, a new
     * Throwable carrying the description is created here, so the application always receives one
     * whose stack trace records this call path.
     */
    public void reportError(@NonNull String errorDescr, @Nullable Throwable throwable) {
        if (TextUtils.isEmpty(errorDescr)) {
            return;
        }

        if (throwable == null) {
            throwable = new Throwable(errorDescr);
        }

        application.onReportError(errorDescr, throwable);
    }

    @Nullable
    private SrvNetworkCallback createNetworkListener(ConnectivityManager connectivityManager, int type) {
        try {
            SrvNetworkCallback networkCallback = new SrvNetworkCallback(type);
            connectivityManager.registerNetworkCallback(
                    new NetworkRequest.Builder().addTransportType(type).build(),
                    networkCallback
            );
            return networkCallback;
        } catch (Throwable e) {
            reportError("createNetworkListener failed", e);
        }
        return null;
    }

    @Nullable
    private PackageInfo getAppPackageInfo() {
        try {
            ApplicationInfo ai = getApplicationInfo();
            return getPackageManager().getPackageInfo(ai.packageName, PackageManager.GET_PERMISSIONS);

        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(false, "getAppPackageInfo() failed " + e.getMessage());
        }
        return null;
    }

    private ApplicationInfo getApplicationInfo() {
        return application.getApplicationInstance().getApplicationInfo();
    }

    @NonNull
    private static String safeString(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean areVoiceCallsSupported() {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        boolean isSupported = false;

        if (mTelephonyManager == null) {
            return false;
        }

        try {
            int phoneType = mTelephonyManager.getPhoneType();
            isSupported = phoneType != TelephonyManager.PHONE_TYPE_NONE &&
                    phoneType != TelephonyManager.PHONE_TYPE_SIP;
        } catch (Exception e) {
            //none operation
        }
        return isSupported;
    }

    @Override
    public boolean createLogcatFile() {
        boolean success = true;

        try {

            String folderMailPath = getCachePath() + "Mail" + File.separator;
            new File(folderMailPath).mkdirs();

            try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(getLogcatFileName()))) {

                Process process = Runtime.getRuntime().exec("logcat -d");
                try (BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(process.getInputStream()))) {

                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        bufferedWriter.append(line + "\n");
                    }
                    bufferedWriter.flush();
                } finally {
                    // Destroying the child process in finally ends it even when reading its output
                    // throws.
                    process.destroy();
                }
            }

        } catch (Exception e) {
            Logger.log(true, "Problem creating logcat file " + e.getMessage());
            success = false;
        }

        return success;
    }

    @Override
    @NonNull
    public String formatDateTimeWithSecTZ(@NonNull String rawTs) {
        String formattedTS = rawTs;
        try {
            String tzID = "America/New_York"; // US/Eastern
            SimpleDateFormat inSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            inSDF.setTimeZone(TimeZone.getTimeZone(tzID));
            Date inDate = inSDF.parse(rawTs);

            String sysLocale = getSystemLocale();
            String locale = Configuration.getLocaleCode();
            DateFormat dateFormat;
            // The default locale is used when no locale code is configured or the system locale
            // starts with it; for example, configured "en" with system "en-US" matches. Configured
            // "de" with system "en-US" formats in German instead.
            if (TextUtils.isEmpty(locale) || sysLocale.startsWith(locale)) {
                dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL);
            } else {
                dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.FULL, new Locale(locale));
            }
            formattedTS = dateFormat.format(inDate);
        } catch (Exception e) {
            Logger.log(false, "formatDateTimeWithSecTZ() failed " + e.getMessage());
        }
        return formattedTS;
    }

    @Override
    public long getAppInstallTime() {
        long appInstallTime = 0;
        PackageInfo packageInfo = getAppPackageInfo();
        if (packageInfo != null) {
            appInstallTime = packageInfo.firstInstallTime;
        }
        return appInstallTime;
    }

    @Override
    @NonNull
    public String getAppName() {
        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = getApplicationInfo();
        CharSequence appName = packageManager.getApplicationLabel(applicationInfo);
        return appName != null ? appName.toString() : "";
    }

    @Override
    @NonNull
    public String getAppVersion() {
        String appVersion = "";
        String packageName = application.getApplicationInstance().getPackageName();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            appVersion = packageInfo.versionName + "." + packageInfo.versionCode;
        } catch (Exception e) {
            // Should not happen
        }
        return appVersion;
    }

    @Override
    public Object getAssetManager() {
        return application.getApplicationInstance().getAssets();
    }

    @Override
    public byte[] getBytesForFile(@NonNull String fileName) {
        byte[] fileAsBuffer = null;

        File file = new File(fileName);
        if (!file.exists()) {
            reportError("Could not find file " + fileName);
            return null;
        }

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            fileAsBuffer = new byte[fin.available()];
            fin.read(fileAsBuffer);
        } catch (Throwable e) {
            fileAsBuffer = null;
            reportError("Fail to read file " + fileName, e);
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    reportError("Could not close file " + fileName, e);
                }
            }
        }

        return fileAsBuffer;
    }

    @Override
    @NonNull
    public String getCachePath() {
        File file = application.getApplicationInstance().getCacheDir();
        return file + File.separator;
    }

    @Override
    public PYRConnectionStatus getConnectionStatus() {

        if (wifiNetworkListener != null && SrvNetworkCallback.isAvailable(wifiNetworkListener)) {
            return PYRConnectionStatus.PYRCS_ReachableViaWiFi;
        }

        if (cellNetworkListener != null && SrvNetworkCallback.isAvailable(cellNetworkListener)) {
            return PYRConnectionStatus.PYRCS_ReachableViaWWAN;
        }

        return PYRConnectionStatus.PYRCS_Unknown;
    }

    @Override
    @NonNull
    public String getCurrentNetworkConnectionType() {
        if (wifiNetworkListener != null && SrvNetworkCallback.isAvailable(wifiNetworkListener)) {
            return "WiFi";
        }

        if (cellNetworkListener != null && SrvNetworkCallback.isAvailable(cellNetworkListener)) {
            return "Cellular";
        }

        return UNKNOWN;
    }

    @Override
    @NonNull
    public String getCurrentNetworkConnectionTypeSubName() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return UNKNOWN;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return UNKNOWN;
        }
        return NetworkType.getNetworkType(activeNetworkInfo.getSubtype()).toString();
    }

    /**
     * getRealSize reports the full display size without subtracting system decorations. If
     * WindowManager is unavailable, the point stays at (0, 0).
     */
    protected Point getDefaultDisplaySize() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point resolution = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(resolution);
        }
        return resolution;
    }

    @Override
    @NonNull
    public String getDeviceBatch() {
        return Build.FINGERPRINT;
    }

    @Override
    @NonNull
    public String getDeviceModel() {
        return Build.BOARD;
    }

    @Override
    @NonNull
    public String getDeviceModelName() {
        return getModel();
    }

    @Override
    public VectorDisplay getDisplays() {
        Point resolution = getDefaultDisplaySize();
        Display display = new Display();
        display.setWidth(resolution.x);
        display.setHeight(resolution.y);
        display.setColorDepth(32);
        VectorDisplay displays = new VectorDisplay();
        displays.add(display);
        return displays;
    }

    @Override
    @NonNull
    public String getHttpsProxy() {
        String url = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(port)) {
            return url + ":" + port;
        }
        return "";
    }

    @Override
    public int getInteger(@Nullable String key, int defValue) {
        return defaultSharedPreferences.getInt(key, defValue);
    }

    @Override
    @NonNull
    public String getKbdLanguage() {
        String kbLang = "";
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            InputMethodSubtype currentInputMethodSubtype = imm.getCurrentInputMethodSubtype();
            String locStr = currentInputMethodSubtype.getLocale();
            Locale locale = buildLocaleFromString(locStr);
            kbLang = getLocaleRepresentation(locale);
        } catch (Exception e) {
            // Ignore
        }
        return kbLang;
    }

    @NonNull
    protected String getLocaleRepresentation(@Nullable Locale locale) {
        return locale == null ? "" : locale.getDisplayName(Locale.ENGLISH);
    }

    @Override
    @NonNull
    public String getLogcatFileName() {
        return getCachePath() + LOGCAT_FILENAME;
    }

    @Override
    @SuppressLint("HardwareIds")
    @NonNull
    public String getMachineId() {
        if (TextUtils.isEmpty(machineId)) {
            machineId = Settings.Secure.getString(application.getApplicationInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (machineId == null) {
            machineId = "";
        }
        return machineId;
    }

    @Override
    @NonNull
    public String getMake() {
        return Build.MANUFACTURER;
    }

    @Override
    @NonNull
    public String getModel() {
        // Combines model and product; model "X1" with product "x1eea" gives "X1 (x1eea)".
        return Build.MODEL + " (" + Build.PRODUCT + ")";
    }

    @Override
    @NonNull
    public String getNetworkCarrierName() {
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = UNKNOWN;
        if (telManager != null) {
            try {
                if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    networkOperator = telManager.getSimOperatorName();
                }
            } catch (Exception ignore) {
                // None operation
            }
        }
        return networkOperator;
    }

    @Override
    public long getOSInstallTime() {
        // Reports the build time of the system image, in milliseconds, as the OS install time.
        return Build.TIME;
    }

    @Override
    @NonNull
    public String getOSLanguage() {
        // A default locale of en_US gives "English (United States)"; names are always rendered in
        // English.
        return getLocaleRepresentation(Locale.getDefault());
    }

    @Override
    @NonNull
    public String getOSVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    @NonNull
    public String getOsBrand() {
        return Build.BRAND;
    }

    protected PackageManager getPackageManager() {
        return application.getApplicationInstance().getPackageManager();
    }

    @Override
    public long getPhysicalMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }

        return mi.totalMem;
    }

    @Override
    public double getScreenSize() {
        Point displaySize = getDefaultDisplaySize();

        Resources applicationResources = application.getApplicationInstance().getResources();
        DisplayMetrics metrics = applicationResources.getDisplayMetrics();

        double widthInches = displaySize.x / metrics.xdpi;
        double heightInches = displaySize.y / metrics.ydpi;
        double diagonalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));

        // Rounded down to one decimal place
        double res = ((int) (diagonalInches * 10)) / 10.0;

        return res;
    }

    @Override
    @NonNull
    public String getString(@Nullable String key) {
        return safeString(defaultSharedPreferences.getString(key, ""));
    }

    @Override
    @NonNull
    public String getSystemLocale() {
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        if ((language.indexOf('-') == -1) && (country != null && country.length() == 2)) {
            language += '-' + country.toUpperCase(Locale.getDefault());
        }
        return language;
    }

    protected Object getSystemService(String name) {
        return application.getApplicationInstance().getSystemService(name);
    }

    @Override
    public int getTimeOffsetMinutes() {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        return tz.getRawOffset() / MILLIS_IN_MINUTE;
    }

    @NonNull
    @Override
    public PYRTimeZone getTimeZoneFromSystem() {
        // Passes both the standard offset and the offset in effect right now. A UTC-5 zone during
        // daylight time gives a base of -18,000,000 ms and a current offset of -14,400,000 ms.
        TimeZone tz = TimeZone.getDefault();
        int baseOffset = tz.getRawOffset();
        int currentOffset = tz.getOffset(System.currentTimeMillis());
        boolean dev = tz.useDaylightTime();
        String fullName = tz.getDisplayName(Locale.US);
        return Configuration.getTimeZoneFromSystemTimeZone(baseOffset, currentOffset, dev, fullName);
    }

    @NonNull
    @Override
    public String getTimeZoneFullName() {
        return TimeZone.getDefault().getDisplayName(Locale.US);
    }

    @Override
    @NonNull
    public String getTimeZoneString() {
        // Always gives the short name for standard time, even while daylight time is in effect.
        TimeZone tz = Calendar.getInstance().getTimeZone();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Because onActivityStopped delays its decrement, this stays true for 500 ms after the last
     * activity stops.
     */
    public boolean isApplicationResumed() {
        return appLifecycleTracker.getNumStarted() > 0;
    }

    @Override
    public boolean isEmulator() {
        if (isEmulator == null) {
            boolean res = Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.contains("emulator")
                    || Build.MODEL.contains("google_sdk")
                    || StringUtils.safeToLowerCase(Build.MODEL).contains("droid4x")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || Build.HARDWARE.equals("goldfish")
                    || Build.HARDWARE.equals("vbox86")
                    || Build.PRODUCT.equals("sdk")
                    || Build.PRODUCT.equals("google_sdk")
                    || Build.PRODUCT.equals("sdk_x86")
                    || Build.PRODUCT.equals("vbox86p")
                    || StringUtils.safeToLowerCase(Build.BOARD).contains("nox")
                    || StringUtils.safeToLowerCase(Build.BOOTLOADER).contains("nox")
                    || StringUtils.safeToLowerCase(Build.HARDWARE).contains("nox")
                    || StringUtils.safeToLowerCase(Build.PRODUCT).contains("nox")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
            isEmulator = res;
        }
        return isEmulator;
    }

    @Override
    public boolean isLimitedAdvertisingTracking() {
        return isLimitedAdTracking;
    }

    @Override
    public boolean isTabletDevice() {
        int screenLayout = application.getApplicationInstance().getResources().getConfiguration().screenLayout;
        boolean xlarge = ((screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE);
        return xlarge;
    }

    @Override
    @NonNull
    public String loadProfile() {
        // Returns "" when no profile has been saved.
        return safeString(defaultSharedPreferences.getString(USER_PROFILE_BASE64, null));
    }

    @Override
    public void logEvent(@NonNull String tag, @NonNull String message) {
        String resMessage = message;
        if (!TextUtils.isEmpty(tag)) {
            resMessage = tag + " " + resMessage;
        }
        if (!TextUtils.isEmpty(resMessage)) {
            Logger.log(false, resMessage);
        }
    }

    @Override
    public void logFormattedInfo(@NonNull String format, @NonNull String value) {
        Log.log(Log.Level.INFO, "SRV", "%s %s", format, value);
    }

    @Override
    public void performDeviceModdedCheck() {
        // The check runs in the background, and its result arrives later through
        // setDeviceProbablyRooted.
        new CheckRootedAsyncTask(this).execute();
    }

    @Override
    public void postInvoke() {
        // Hands invoke to the application's post method instead of calling it inline.
        application.post(this::invoke);
    }

    @Override
    public void remove(@Nullable String key) {
        // apply updates the in-memory preferences at once and writes to disk later, so getters
        // called afterwards already see the change.
        defaultSharedPreferences.edit().remove(key).apply();
    }

    @Override
    public void saveProfile(@NonNull String profile) {
        defaultSharedPreferences.edit().putString(USER_PROFILE_BASE64, profile).apply();
    }

    @Override
    public void setInteger(@Nullable String key, int value) {
        defaultSharedPreferences.edit().putInt(key, value).apply();
    }

    public void setLimitedAdTracking(boolean isLimitedAdTracking) {
        this.isLimitedAdTracking = isLimitedAdTracking;
    }

    /**
     * A null id is ignored. An empty string is stored, which makes the next getMachineId call fall
     * back to the Android ID.
     */
    public void setMachineId(@Nullable String machineId) {
        if (machineId != null) {
            this.machineId = machineId;
        }
    }

    @Override
    public void setString(@Nullable String key, @Nullable String value) {
        defaultSharedPreferences.edit().putString(key, value).apply();
    }

    protected void updateLimitAdTrackingEnabled() {
        new CheckAdvertisingIdClientAsyncTask(this).execute();
    }

    /**
     * Tracks the windows of created activities and counts started and resumed activities. When the
     * resumed count reaches zero, every tracked window gets FLAG_SECURE, and the flag is cleared
     * once the count rises again. The count is decreased in onActivityPrePaused, which runs before
     * the activity's own onPause.
     */
    protected class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        private Handler handler = new Handler(Looper.getMainLooper());
        private int numStarted = 0;
        private int numResumed = 0;
        private final ArrayList<WeakReference<Window>> windows = new ArrayList<>();

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            // Weak references let windows of destroyed activities be collected even when
            // onActivityDestroyed does not remove them.
            windows.add(new WeakReference<>(activity.getWindow()));
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Collects this activity's window and any cleared references first and removes them
            // after the loop, so the list is never changed while it is being iterated.
            Window win = activity.getWindow();
            ArrayList<WeakReference<Window>> winLf = new ArrayList<>();
            for (WeakReference<Window> refWin : windows) {
                Window winRef = refWin.get();
                if (win == winRef || winRef == null) {
                    winLf.add(refWin);
                }
            }
            windows.removeAll(winLf);
        }

        @Override
        public void onActivityPrePaused(@NonNull Activity activity) {
            updateNumResumed(-1);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            // ignore
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            updateNumResumed(1);
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            // ignore
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // Fires the resume notification on the move from zero to one started activity, before
            // the count is incremented.
            if (numStarted == 0) {
                notifyApplicationResume();
            }
            numStarted++;
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            // Runs the decrement on the main looper after STOP_REACTION_DELAY, so a start arriving
            // within that window keeps the count above zero.
            handler.postDelayed(() -> {
                //if all app activities are stopped
                if (--numStarted == 0) {
                    notifyApplicationPause();
                }
            }, STOP_REACTION_DELAY);
        }

        protected void setWindowSecureMode(@Nullable Window win, boolean secure) {
            if (win != null) {
                if (secure) {
                    win.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    win.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }

                Logger.log(true, "SRV: setWindowSecureMode " + secure + " window " + win);
            }
        }

        /**
         * With one resumed activity pre-pausing, the count goes from 1 to 0 and every tracked
         * window gets FLAG_SECURE. The next resume takes it back to 1 and clears the flag. Each
         * call sets or clears the flag on every tracked window.
         */
        protected void updateNumResumed(int deltaResumed) {
            numResumed += deltaResumed;
            boolean secure = numResumed == 0;
            for (WeakReference<Window> refWin : windows) {
                setWindowSecureMode(refWin.get(), secure);
            }
        }

        public int getNumStarted() {
            return numStarted;
        }
    }

    /**
     * Maps TelephonyManager network subtype codes to a generation label, which
     * getCurrentNetworkConnectionTypeSubName shows next to the enum name.
     */
    @SuppressLint("InlinedApi")
    public enum NetworkType {
        UNKNOWN(-1, "?"),
        GPRS(TelephonyManager.NETWORK_TYPE_GPRS, "2G"),
        EDGE(TelephonyManager.NETWORK_TYPE_EDGE, "2G"),
        CDMA(TelephonyManager.NETWORK_TYPE_CDMA, "2G"),
        RTT(TelephonyManager.NETWORK_TYPE_1xRTT, "2G"),
        IDEN(TelephonyManager.NETWORK_TYPE_IDEN, "2G"),
        GSM(TelephonyManager.NETWORK_TYPE_GSM, "2G"),

        UMTS(TelephonyManager.NETWORK_TYPE_UMTS, "3G"),
        EVDO_0(TelephonyManager.NETWORK_TYPE_EVDO_0, "3G"),
        EVDO_A(TelephonyManager.NETWORK_TYPE_EVDO_A, "3G"),
        HSDPA(TelephonyManager.NETWORK_TYPE_HSDPA, "3G"),
        HSUPA(TelephonyManager.NETWORK_TYPE_HSUPA, "3G"),
        HSPA(TelephonyManager.NETWORK_TYPE_HSPA, "3G"),
        EVDO_B(TelephonyManager.NETWORK_TYPE_EVDO_B, "3G"),
        EHRPD(TelephonyManager.NETWORK_TYPE_EHRPD, "3G"),
        HSPAP(TelephonyManager.NETWORK_TYPE_HSPAP, "3G"),
        SCDMA(TelephonyManager.NETWORK_TYPE_TD_SCDMA, "3G"),

        LTE(TelephonyManager.NETWORK_TYPE_LTE, "4G"),
        IWLAN(TelephonyManager.NETWORK_TYPE_IWLAN, "4G"),

        NR(20, "5G");

        final int networkType;
        final String networkCategory;

        NetworkType(int networkType, String networkCategory) {
            this.networkType = networkType;
            this.networkCategory = networkCategory;
        }

        /**
         * Filled on the first lookup; any code missing from it returns UNKNOWN.
         */
        private static HashMap<Integer, NetworkType> map = null;

        @NonNull
        public static NetworkType getNetworkType(int networkType) {
            if (map == null) {
                map = new HashMap<>();
                for (NetworkType nt : NetworkType.values()) {
                    map.put(nt.networkType, nt);
                }
            }
            NetworkType result = map.get(networkType);
            return result == null ? UNKNOWN : result;
        }

        @Override
        public String toString() {
            // For example, LTE gives "LTE - 4G".
            return name() + " - " + networkCategory;
        }
    }

    /**
     * execute hands doInBackground to SrvApplicationImpl.executeAsync, which stores the return
     * value in the result field, with onPostExecute as the completion step. The delegate is held
     * weakly, so if it is collected first, setResult is skipped and the result is dropped.
     */
    private static abstract class SrvAppDelegateAsyncTask<Result> {
        protected WeakReference<SrvAppDelegateImpl> srvAppDelegateWeakReference;
        private Result result;

        protected abstract Result doInBackground();

        protected abstract void setResult(Result result, @NonNull SrvAppDelegateImpl impl);

        private SrvAppDelegateAsyncTask(SrvAppDelegateImpl srvAppDelegateImpl) {
            this.srvAppDelegateWeakReference = new WeakReference<>(srvAppDelegateImpl);
        }

        void execute() {
            SrvApplicationImpl.executeAsync(() -> {
                result = doInBackground();
            }, this::onPostExecute);
        }

        /**
         * Returns null once the delegate has been collected.
         */
        protected Application getApp() {
            SrvAppDelegateImpl impl = srvAppDelegateWeakReference.get();
            return impl != null ? impl.application.getApplicationInstance() : null;
        }

        protected void onPostExecute() {
            SrvAppDelegateImpl instance = srvAppDelegateWeakReference.get();
            if (instance != null) {
                setResult(result, instance);
            }
        }
    }

    private static class CheckRootedAsyncTask extends SrvAppDelegateAsyncTask<Boolean> {

        private CheckRootedAsyncTask(SrvAppDelegateImpl srvAppDelegateImpl) {
            super(srvAppDelegateImpl);
        }

        @Override
        protected Boolean doInBackground() {
            SrvAppDelegateImpl instance = srvAppDelegateWeakReference.get();
            if (instance != null) {
                return RootDetectionUtils.isProbablyRooted(instance.application.getApplicationContext());
            } else {
                return Boolean.FALSE;
            }
        }

        @Override
        protected void setResult(Boolean isRooted, @NonNull SrvAppDelegateImpl instance) {
            // A null result is treated as not rooted.
            instance.setDeviceProbablyRooted(isRooted != null && isRooted);
        }
    }

    /**
     * The defaults, not limited and an empty id, are returned when Play services are unavailable,
     * no info is returned, or the lookup throws.
     */
    public static class CheckAdvertisingIdClientData {
        public boolean isLimitedAdTracking = false;
        public String adId = "";
    }

    public static class CheckAdvertisingIdClientAsyncTask extends SrvAppDelegateAsyncTask<CheckAdvertisingIdClientData> {

        @Override
        protected CheckAdvertisingIdClientData doInBackground() {
            CheckAdvertisingIdClientData data = new CheckAdvertisingIdClientData();
            SrvAppDelegateImpl instance = srvAppDelegateWeakReference.get();
            Context context = instance != null ? instance.application.getApplicationContext() : null;
            if (context != null) {
                int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                if (isAvailable == ConnectionResult.SUCCESS) {
                    try {
                        SrvAdvertisingIdClientInfoDelegate ai = instance.application.getAdvertisingIdInfo(context);
                        if (ai != null) {
                            data.isLimitedAdTracking = ai.isLimitAdTrackingEnabled();
                            data.adId = ai.getId();
                            // An id made up only of '-' and '0' characters is replaced with "".
                            // Through setMachineId, that empty value then sends getMachineId back
                            // to the Android ID.
                            if (data.adId != null && data.adId.replace("-", "").replace("0", "").isEmpty()) {
                                data.adId = "";
                            }
                        }
                    } catch (Throwable e) {
                        String errorMessage = "CheckLimitedAdTrackingEnabledAsyncTask AdvertisingIdClient.isLimitedAdvertisingTracking() failed " + e.getMessage();
                        instance.reportError(errorMessage, e);
                        if (Configuration.isInternalBuild()) {
                            Logger.log(false, errorMessage);
                        }
                    }
                }
            }
            return data;
        }

        @Override
        protected void setResult(CheckAdvertisingIdClientData data, @NonNull SrvAppDelegateImpl instance) {
            instance.setLimitedAdTracking(data.isLimitedAdTracking);
            instance.setMachineId(data.adId);
            if (Configuration.isInternalBuild()) {
                Logger.log(false, "AdvertisingId: isLimitedAdTracking: " + data.isLimitedAdTracking + " ad id:" + data.adId);
            }
        }

        public CheckAdvertisingIdClientAsyncTask(SrvAppDelegateImpl srvAppDelegateImpl) {
            super(srvAppDelegateImpl);
        }

    }

    /**
     * Keeps an availability flag per transport that is changed only by the system callbacks; the
     * name is used only in log messages.
     */
    private static class SrvNetworkCallback extends ConnectivityManager.NetworkCallback {

        private boolean isAvailable = false;
        private final String name;

        public SrvNetworkCallback(int type) {
            switch (type) {
                case NetworkCapabilities.TRANSPORT_CELLULAR:
                    name = "CELLULAR";
                    break;
                case NetworkCapabilities.TRANSPORT_WIFI:
                    name = "WIFI";
                    break;
                case NetworkCapabilities.TRANSPORT_BLUETOOTH:
                    name = "BLUETOOTH";
                    break;
                case NetworkCapabilities.TRANSPORT_ETHERNET:
                    name = "ETHERNET";
                    break;
                default:
                    name = UNKNOWN;
            }
        }

        static boolean isAvailable(SrvNetworkCallback networkListener) {
            return networkListener.isAvailable;
        }

        /**
         * Every change in availability, whether gained or lost, logs the event and then logs the
         * tech specs again.
         */
        @Override
        public void onAvailable(@NonNull Network network) {
            isAvailable = true;
            Logger.logEvent("SRV", "Network: " + name + " is available");
            Logger.logTechSpecsInfo();
        }

        @Override
        public void onLost(@NonNull Network network) {
            isAvailable = false;
            Logger.logEvent("SRV", "Network: " + name + " is lost");
            Logger.logTechSpecsInfo();
        }
    }
}
