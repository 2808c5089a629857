/*
 * Wraps a native delegate object through a long handle and forwards each method, with the handle
 * and this, to a matching mpsrvJNI entry point. The methods cover device, OS, network and
 * time-zone queries, logging and error reports, keyed string and integer storage, saving and
 * loading a profile, and pause and resume notices. The constructor links this Java instance to the
 * newly allocated native object. The ownership methods decide whether delete and finalize free
 * that object. Enum values cross the boundary as integers: swigToEnum converts them on return, and
 * swigValue converts them on the way in.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SrvAppDelegate {
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native object; the ownership methods below change it without
   * touching the handle.
   */
  protected transient boolean swigCMemOwn;

  protected SrvAppDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SrvAppDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(SrvAppDelegate obj) {
    long ptr = 0;
    if (obj != null) {
      // Throws unless this wrapper owns the object. The flag is cleared before delete, so the
      // handle is returned without being freed.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the free call and the handle is zeroed afterwards, so calls from
   * user code and from finalize free the object at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_SrvAppDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first, so delete only zeroes the handle and the native object stays alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this call, delete and finalize stop freeing the native object; the native side is told
   * through change_ownership with false.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    mpsrvJNI.SrvAppDelegate_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes this wrapper responsible for freeing the native object on delete or finalize, and passes
   * true to change_ownership.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    mpsrvJNI.SrvAppDelegate_change_ownership(this, swigCPtr, true);
  }

  public void reportLocationData(@NonNull String locationData) {
    mpsrvJNI.SrvAppDelegate_reportLocationData__SWIG_0(swigCPtr, this, locationData);
  }

  /**
   * This overload adds an outcome code; each overload goes to its own numbered native entry point.
   */
  public void reportLocationData(@NonNull String locationData, int locationOutcome) {
    mpsrvJNI.SrvAppDelegate_reportLocationData__SWIG_1(swigCPtr, this, locationData, locationOutcome);
  }

  public String formatDateTimeWithSecTZ(@NonNull String date) {
    return mpsrvJNI.SrvAppDelegate_formatDateTimeWithSecTZ(swigCPtr, this, date);
  }

  public SrvAppDelegate() {
    this(mpsrvJNI.new_SrvAppDelegate(), true);
    // This must follow the this(...) call so that swigCPtr already holds the new handle when it is
    // passed to director_connect together with this instance.
    mpsrvJNI.SrvAppDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void logFormattedInfo(@NonNull String argTag, @NonNull String argText) {
    mpsrvJNI.SrvAppDelegate_logFormattedInfo(swigCPtr, this, argTag, argText);
  }

  public void invoke() {
    mpsrvJNI.SrvAppDelegate_invoke(swigCPtr, this);
  }

  public void postInvoke() {
    mpsrvJNI.SrvAppDelegate_postInvoke(swigCPtr, this);
  }

  public int getTimeOffsetMinutes() {
    return mpsrvJNI.SrvAppDelegate_getTimeOffsetMinutes(swigCPtr, this);
  }

  @NonNull
  public String getMake() {
    return mpsrvJNI.SrvAppDelegate_getMake(swigCPtr, this);
  }

  @NonNull
  public String getModel() {
    return mpsrvJNI.SrvAppDelegate_getModel(swigCPtr, this);
  }

  @NonNull
  public String getAppName() {
    return mpsrvJNI.SrvAppDelegate_getAppName(swigCPtr, this);
  }

  @NonNull
  public String getOSVersion() {
    return mpsrvJNI.SrvAppDelegate_getOSVersion(swigCPtr, this);
  }

  public boolean createLogcatFile() {
    return mpsrvJNI.SrvAppDelegate_createLogcatFile(swigCPtr, this);
  }

  @NonNull
  public String getLogcatFileName() {
    return mpsrvJNI.SrvAppDelegate_getLogcatFileName(swigCPtr, this);
  }

  @NonNull
  public String getOSLanguage() {
    return mpsrvJNI.SrvAppDelegate_getOSLanguage(swigCPtr, this);
  }

  @NonNull
  public String getTimeZoneFullName() {
    return mpsrvJNI.SrvAppDelegate_getTimeZoneFullName(swigCPtr, this);
  }

  @NonNull
  public String getTimeZoneString() {
    return mpsrvJNI.SrvAppDelegate_getTimeZoneString(swigCPtr, this);
  }

  @NonNull
  public String getCurrentNetworkConnectionType() {
    return mpsrvJNI.SrvAppDelegate_getCurrentNetworkConnectionType(swigCPtr, this);
  }

  @NonNull
  public String getCachePath() {
    return mpsrvJNI.SrvAppDelegate_getCachePath(swigCPtr, this);
  }

  public void reportError(@NonNull String argErrorMessage) {
    mpsrvJNI.SrvAppDelegate_reportError(swigCPtr, this, argErrorMessage);
  }

  @NonNull
  public String getKbdLanguage() {
    return mpsrvJNI.SrvAppDelegate_getKbdLanguage(swigCPtr, this);
  }

  @NonNull
  public String getDeviceModel() {
    return mpsrvJNI.SrvAppDelegate_getDeviceModel(swigCPtr, this);
  }

  @NonNull
  public String getDeviceBatch() {
    return mpsrvJNI.SrvAppDelegate_getDeviceBatch(swigCPtr, this);
  }

  @NonNull
  public String getAppVersion() {
    return mpsrvJNI.SrvAppDelegate_getAppVersion(swigCPtr, this);
  }

  @NonNull
  public String getDeviceModelName() {
    return mpsrvJNI.SrvAppDelegate_getDeviceModelName(swigCPtr, this);
  }

  public boolean areVoiceCallsSupported() {
    return mpsrvJNI.SrvAppDelegate_areVoiceCallsSupported(swigCPtr, this);
  }

  public boolean isTabletDevice() {
    return mpsrvJNI.SrvAppDelegate_isTabletDevice(swigCPtr, this);
  }

  public PYRConnectionStatus getConnectionStatus() {
    // The native call returns an integer code, which is converted to the enum here.
    return PYRConnectionStatus.swigToEnum(mpsrvJNI.SrvAppDelegate_getConnectionStatus(swigCPtr, this));
  }

  public boolean isEmulator() {
    return mpsrvJNI.SrvAppDelegate_isEmulator(swigCPtr, this);
  }

  @NonNull
  public String getNetworkCarrierName() {
    return mpsrvJNI.SrvAppDelegate_getNetworkCarrierName(swigCPtr, this);
  }

  @NonNull
  public String getCurrentNetworkConnectionTypeSubName() {
    return mpsrvJNI.SrvAppDelegate_getCurrentNetworkConnectionTypeSubName(swigCPtr, this);
  }

  public void logEvent(@NonNull String eventName, @NonNull String eventValue) {
    mpsrvJNI.SrvAppDelegate_logEvent(swigCPtr, this, eventName, eventValue);
  }

  public void saveProfile(@NonNull String profileData) {
    mpsrvJNI.SrvAppDelegate_saveProfile(swigCPtr, this, profileData);
  }

  @NonNull
  public String loadProfile() {
    return mpsrvJNI.SrvAppDelegate_loadProfile(swigCPtr, this);
  }

  public boolean isLimitedAdvertisingTracking() {
    return mpsrvJNI.SrvAppDelegate_isLimitedAdvertisingTracking(swigCPtr, this);
  }

  public long getOSInstallTime() {
    return mpsrvJNI.SrvAppDelegate_getOSInstallTime(swigCPtr, this);
  }

  public long getAppInstallTime() {
    return mpsrvJNI.SrvAppDelegate_getAppInstallTime(swigCPtr, this);
  }

  /**
   * Keys are annotated as nullable and are passed to the native call unchanged.
   */
  public void setString(@Nullable String key, @Nullable String value) {
    mpsrvJNI.SrvAppDelegate_setString(swigCPtr, this, key, value);
  }

  public void setInteger(@Nullable String key, int value) {
    mpsrvJNI.SrvAppDelegate_setInteger(swigCPtr, this, key, value);
  }

  public void remove(@Nullable String key) {
    mpsrvJNI.SrvAppDelegate_remove(swigCPtr, this, key);
  }

  @NonNull
  public String getString(@Nullable String key) {
    return mpsrvJNI.SrvAppDelegate_getString(swigCPtr, this, key);
  }

  /**
   * defaultValue goes to the native call along with the key rather than being applied here.
   */
  public int getInteger(@Nullable String key, int defaultValue) {
    return mpsrvJNI.SrvAppDelegate_getInteger(swigCPtr, this, key, defaultValue);
  }

  public void performDeviceModdedCheck() {
    mpsrvJNI.SrvAppDelegate_performDeviceModdedCheck(swigCPtr, this);
  }

  public void setDeviceProbablyRooted(boolean probablyRooted) {
    mpsrvJNI.SrvAppDelegate_setDeviceProbablyRooted(swigCPtr, this, probablyRooted);
  }

  public long getPhysicalMemory() {
    return mpsrvJNI.SrvAppDelegate_getPhysicalMemory(swigCPtr, this);
  }

  public double getScreenSize() {
    return mpsrvJNI.SrvAppDelegate_getScreenSize(swigCPtr, this);
  }

  public void geoLocationMissingPermissionDetected(@NonNull PYRLocationPermissionMissing missingPermission) {
    // Calling swigValue on the argument means a null argument throws NullPointerException before
    // any native call is made.
    mpsrvJNI.SrvAppDelegate_geoLocationMissingPermissionDetected(swigCPtr, this, missingPermission.swigValue());
  }

  @NonNull
  public String getSystemLocale() {
    return mpsrvJNI.SrvAppDelegate_getSystemLocale(swigCPtr, this);
  }

  @NonNull
  public PYRTimeZone getTimeZoneFromSystem() {
    return PYRTimeZone.swigToEnum(mpsrvJNI.SrvAppDelegate_getTimeZoneFromSystem(swigCPtr, this));
  }

  @NonNull
  public String getHttpsProxy() {
    return mpsrvJNI.SrvAppDelegate_getHttpsProxy(swigCPtr, this);
  }

  @NonNull
  public String getMachineId() {
    return mpsrvJNI.SrvAppDelegate_getMachineId(swigCPtr, this);
  }

  public VectorDisplay getDisplays() {
    // Each call wraps the returned handle in a new VectorDisplay with the ownership flag set to
    // true, so that wrapper is the one responsible for freeing it.
    return new VectorDisplay(mpsrvJNI.SrvAppDelegate_getDisplays(swigCPtr, this), true);
  }

  @NonNull
  public String getOsBrand() {
    return mpsrvJNI.SrvAppDelegate_getOsBrand(swigCPtr, this);
  }

  /**
   * Pause and resume notices go straight to native code; this class keeps no lifecycle state of
   * its own.
   */
  public void notifyApplicationPause() {
    mpsrvJNI.SrvAppDelegate_notifyApplicationPause(swigCPtr, this);
  }

  public void notifyApplicationResume() {
    mpsrvJNI.SrvAppDelegate_notifyApplicationResume(swigCPtr, this);
  }

  /**
   * Declared as Object, so callers must cast the result themselves.
   */
  public Object getAssetManager() {
    return mpsrvJNI.SrvAppDelegate_getAssetManager(swigCPtr, this);
  }

  public byte[] getBytesForFile(@NonNull String fileName) {
    return mpsrvJNI.SrvAppDelegate_getBytesForFile(swigCPtr, this, fileName);
  }

}
