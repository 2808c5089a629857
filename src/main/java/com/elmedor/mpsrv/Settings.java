/*
 * Wraps a native configuration record of strings, booleans, longs, enum values, a string vector
 * and a string-to-string map, each read or written straight through mpsrvJNI. Enum fields cross
 * the boundary as integers: getters turn the native int into a Java constant with swigToEnum(),
 * and setters send swigValue(). Container getters return wrappers built with ownership false, so
 * they borrow native memory reached through this object. The public constructor owns its native
 * object, delete() frees it once, finalize() falls back to delete(), and swigRelease() hands
 * ownership to the caller.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class Settings {
  /**
   * Read by delete() and swigRelease(). It is false for wrappers made with cMemoryOwn false, and
   * those wrappers never free their native object.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing native pointer without allocating; cMemoryOwn decides whether this wrapper
   * will free it.
   */
  protected Settings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a new native Settings and takes ownership, so this wrapper must free it through
   * delete() or finalize().
   */
  public Settings() {
    this(mpsrvJNI.new_Settings(), true);
  }

  protected static long getCPtr(Settings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(Settings obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Runs at collection and does nothing if delete() has already zeroed the pointer. Relying on it
   * delays freeing native memory until the garbage collector runs.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before the native free and zeroes the pointer afterward, so repeated calls and
   * a later finalize() do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Settings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public @NonNull String getAppDomainName() { return mpsrvJNI.Settings_appDomainName_get(swigCPtr, this); }
  public long getAppFeatures() { return mpsrvJNI.Settings_appFeatures_get(swigCPtr, this); }
  public @NonNull String getBaseTranslationsPath() { return mpsrvJNI.Settings_baseTranslationsPath_get(swigCPtr, this); }
  /**
   * swigToEnum() maps the native integer to a PYRBrand constant. Every enum getter here uses the
   * same int-to-enum conversion.
   */
  public @NonNull PYRBrand getBrand() { return PYRBrand.swigToEnum(mpsrvJNI.Settings_brand_get(swigCPtr, this)); }
  public @NonNull PYRClientType getClientType() { return PYRClientType.swigToEnum(mpsrvJNI.Settings_clientType_get(swigCPtr, this)); }
  public boolean getConnect() { return mpsrvJNI.Settings_connect_get(swigCPtr, this); }
  public boolean getDealJackpotsEnabled() { return mpsrvJNI.Settings_dealJackpotsEnabled_get(swigCPtr, this); }
  public @NonNull PYRDownloadSource getDownloadSource() { return PYRDownloadSource.swigToEnum(mpsrvJNI.Settings_downloadSource_get(swigCPtr, this)); }
  public @NonNull PYREnvironment getEnvironment() { return PYREnvironment.swigToEnum(mpsrvJNI.Settings_environment_get(swigCPtr, this)); }
  public boolean getInternalBuild() { return mpsrvJNI.Settings_internalBuild_get(swigCPtr, this); }
  public @NonNull PYRLicense getLicense() { return PYRLicense.swigToEnum(mpsrvJNI.Settings_license_get(swigCPtr, this)); }
  public @NonNull PYRLocale getLocale() { return PYRLocale.swigToEnum(mpsrvJNI.Settings_locale_get(swigCPtr, this)); }
  public long getPortP() { return mpsrvJNI.Settings_portP_get(swigCPtr, this); }
  public long getPortR() { return mpsrvJNI.Settings_portR_get(swigCPtr, this); }
  public @NonNull PYRProductId getProductId() { return PYRProductId.swigToEnum(mpsrvJNI.Settings_productId_get(swigCPtr, this)); }
  public @NonNull String getRamUrl() { return mpsrvJNI.Settings_ramUrl_get(swigCPtr, this); }
  public @NonNull String getReferenceDomainName() { return mpsrvJNI.Settings_referenceDomainName_get(swigCPtr, this); }
  public @NonNull String getStarsDomainName() { return mpsrvJNI.Settings_starsDomainName_get(swigCPtr, this); }
  public @NonNull PYRTimeZone getTimeZone() { return PYRTimeZone.swigToEnum(mpsrvJNI.Settings_timeZone_get(swigCPtr, this)); }
  public @NonNull String getTranslationFileName() { return mpsrvJNI.Settings_translationFileName_get(swigCPtr, this); }

  /**
   * Returns null only for native pointer 0. Otherwise it returns a VectorString built with
   * ownership false, so deleting it leaves the native list untouched.
   */
  public VectorString getUrlSchemeNames() {
    long cPtr = mpsrvJNI.Settings_urlSchemeNames_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorString(cPtr, false);
  }

  public boolean getUseExternalReporting() { return mpsrvJNI.Settings_useExternalReporting_get(swigCPtr, this); }

  /**
   * Follows the same rule as getUrlSchemeNames(): the map wrapper never frees native memory.
   */
  public MapStringString getWebUrlOverrides() {
    long cPtr = mpsrvJNI.Settings_webUrlOverrides_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MapStringString(cPtr, false);
  }

  public boolean getWithPoker() { return mpsrvJNI.Settings_withPoker_get(swigCPtr, this); }
  public void setAppDomainName(@NonNull String value) { mpsrvJNI.Settings_appDomainName_set(swigCPtr, this, value); }
  public void setAppFeatures(long value) { mpsrvJNI.Settings_appFeatures_set(swigCPtr, this, value); }
  public void setBaseTranslationsPath(@NonNull String value) { mpsrvJNI.Settings_baseTranslationsPath_set(swigCPtr, this, value); }
  /**
   * Sends the enum's swigValue() integer. A null value throws NullPointerException before any
   * native call is made.
   */
  public void setBrand(@NonNull PYRBrand value) { mpsrvJNI.Settings_brand_set(swigCPtr, this, value.swigValue()); }
  public void setClientType(@NonNull PYRClientType value) { mpsrvJNI.Settings_clientType_set(swigCPtr, this, value.swigValue()); }
  public void setConnect(boolean value) { mpsrvJNI.Settings_connect_set(swigCPtr, this, value); }
  public void setDealJackpotsEnabled(boolean value) { mpsrvJNI.Settings_dealJackpotsEnabled_set(swigCPtr, this, value); }
  public void setDownloadSource(@NonNull PYRDownloadSource value) { mpsrvJNI.Settings_downloadSource_set(swigCPtr, this, value.swigValue()); }
  public void setEnvironment(@NonNull PYREnvironment value) { mpsrvJNI.Settings_environment_set(swigCPtr, this, value.swigValue()); }
  public void setInternalBuild(boolean value) { mpsrvJNI.Settings_internalBuild_set(swigCPtr, this, value); }
  public void setLicense(@NonNull PYRLicense value) { mpsrvJNI.Settings_license_set(swigCPtr, this, value.swigValue()); }
  public void setLocale(@NonNull PYRLocale value) { mpsrvJNI.Settings_locale_set(swigCPtr, this, value.swigValue()); }
  public void setPortP(long value) { mpsrvJNI.Settings_portP_set(swigCPtr, this, value); }
  public void setPortR(long value) { mpsrvJNI.Settings_portR_set(swigCPtr, this, value); }
  public void setProductId(@NonNull PYRProductId value) { mpsrvJNI.Settings_productId_set(swigCPtr, this, value.swigValue()); }
  public void setRamUrl(@NonNull String value) { mpsrvJNI.Settings_ramUrl_set(swigCPtr, this, value); }
  public void setReferenceDomainName(@NonNull String value) { mpsrvJNI.Settings_referenceDomainName_set(swigCPtr, this, value); }
  public void setStarsDomainName(@NonNull String value) { mpsrvJNI.Settings_starsDomainName_set(swigCPtr, this, value); }
  public void setTimeZone(@NonNull PYRTimeZone value) { mpsrvJNI.Settings_timeZone_set(swigCPtr, this, value.swigValue()); }
  public void setTranslationFileName(@NonNull String value) { mpsrvJNI.Settings_translationFileName_set(swigCPtr, this, value); }
  /**
   * A null vector is sent as pointer 0 along with the null reference. A non-null vector is passed
   * with its wrapper, so it stays reachable during the call.
   */
  public void setUrlSchemeNames(VectorString value) { mpsrvJNI.Settings_urlSchemeNames_set(swigCPtr, this, VectorString.getCPtr(value), value); }
  public void setUseExternalReporting(boolean value) { mpsrvJNI.Settings_useExternalReporting_set(swigCPtr, this, value); }
  /**
   * Passes the map's native pointer, or 0 for null, together with the map object itself.
   */
  public void setWebUrlOverrides(MapStringString value) { mpsrvJNI.Settings_webUrlOverrides_set(swigCPtr, this, MapStringString.getCPtr(value), value); }
  public void setWithPoker(boolean value) { mpsrvJNI.Settings_withPoker_set(swigCPtr, this, value); }

}
