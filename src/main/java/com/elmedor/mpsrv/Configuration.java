/*
 * Exposes a native configuration module to Java through the mpsrvJNI bridge. Each static method of
 * Configuration makes one native call and holds no Java-side state. Enum values cross the bridge
 * as integers: swigValue turns a Java enum into one on the way in, and swigToEnum turns a returned
 * integer back into a PYR constant. Listener is a SWIG director: a subclass overrides its
 * callbacks, the constructor links a new native listener to that Java object, and native code can
 * then invoke the overrides. Both classes wrap a native pointer plus an ownership flag, and delete
 * frees native memory only while that flag is set.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class Configuration {
  /**
   * Base class for callbacks from native code. Each on... method's default body forwards back into
   * native code, so an override replaces that behaviour and a call to super reaches the native
   * base implementation.
   */
  public static class Listener {
    /**
     * Address of the native listener. It becomes 0 after delete or swigRelease, and getCPtr also
     * returns 0 for a null Listener.
     */
    private transient long swigCPtr;
    /**
     * True while this Java object must free the native listener. delete checks it, while
     * swigRelease, swigDirectorDisconnect and the ownership methods change it.
     */
    protected transient boolean swigCMemOwn;
    
    /**
     * Wraps an existing pointer without allocating anything; cMemoryOwn decides whether delete
     * will later free it.
     */
    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(Listener obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    /**
     * Hands the native listener to a native owner and returns its pointer. The flag is cleared
     * first, so the delete that follows only zeroes swigCPtr and frees nothing, which leaves this
     * Java object unusable. It throws if the memory was not owned, and a null argument yields 0.
     */
    protected static long swigRelease(Listener obj) {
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
    
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }
    
    /**
     * Safe to call more than once, because zeroing swigCPtr turns later calls into no-ops. The
     * method is synchronized so that the finalizer and another caller cannot free the same native
     * object twice.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mpsrvJNI.delete_Configuration_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    public void onAvatarGalleryError(@NonNull Error error) {
      // An exact Listener uses the ordinary native entry. A subclass uses the SwigExplicit entry,
      // which runs the native base method directly instead of dispatching virtually back into
      // Java, where the override calling super would loop. error is passed both as a pointer and
      // as an object so the Java wrapper stays reachable during the call.
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onAvatarGalleryError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Configuration_Listener_onAvatarGalleryErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }
    
    public void onAvatarGalleryUpdated(long requestId, VectorAvatarGalleryImage images, @NonNull AvatarGalleryCategory galleryCategory) {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onAvatarGalleryUpdated(swigCPtr, this, requestId, VectorAvatarGalleryImage.getCPtr(images), images, AvatarGalleryCategory.getCPtr(galleryCategory), galleryCategory); else mpsrvJNI.Configuration_Listener_onAvatarGalleryUpdatedSwigExplicitListener(swigCPtr, this, requestId, VectorAvatarGalleryImage.getCPtr(images), images, AvatarGalleryCategory.getCPtr(galleryCategory), galleryCategory);
    }
    
    public void onConnectionLost() {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onConnectionLost(swigCPtr, this); else mpsrvJNI.Configuration_Listener_onConnectionLostSwigExplicitListener(swigCPtr, this);
    }
    
    public void onConnectionPause() {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onConnectionPause(swigCPtr, this); else mpsrvJNI.Configuration_Listener_onConnectionPauseSwigExplicitListener(swigCPtr, this);
    }
    
    public void onConnectionResume() {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onConnectionResume(swigCPtr, this); else mpsrvJNI.Configuration_Listener_onConnectionResumeSwigExplicitListener(swigCPtr, this);
    }
    
    public void onApplicationPause() {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onApplicationPause(swigCPtr, this); else mpsrvJNI.Configuration_Listener_onApplicationPauseSwigExplicitListener(swigCPtr, this);
    }
    
    public void onApplicationResume() {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onApplicationResume(swigCPtr, this); else mpsrvJNI.Configuration_Listener_onApplicationResumeSwigExplicitListener(swigCPtr, this);
    }
    
    public void onCountryCodeUpdated(@NonNull String countryCode, @NonNull String ipCountryCode, @NonNull String region, @NonNull String ipRegion) {
      // The four strings are passed unchanged; this class does not check whether any of them is
      // null or empty.
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onCountryCodeUpdated(swigCPtr, this, countryCode, ipCountryCode, region, ipRegion); else mpsrvJNI.Configuration_Listener_onCountryCodeUpdatedSwigExplicitListener(swigCPtr, this, countryCode, ipCountryCode, region, ipRegion);
    }
    
    public void onLobbyProtocolMismatch() {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onLobbyProtocolMismatch(swigCPtr, this); else mpsrvJNI.Configuration_Listener_onLobbyProtocolMismatchSwigExplicitListener(swigCPtr, this);
    }
    
    public void onModdedDeviceStatusUpdated() {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onModdedDeviceStatusUpdated(swigCPtr, this); else mpsrvJNI.Configuration_Listener_onModdedDeviceStatusUpdatedSwigExplicitListener(swigCPtr, this);
    }
    
    public void onShowCasinoUpdated(boolean casino) {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onShowCasinoUpdated(swigCPtr, this, casino); else mpsrvJNI.Configuration_Listener_onShowCasinoUpdatedSwigExplicitListener(swigCPtr, this, casino);
    }
    
    public void onShowSportsUpdated(boolean sport) {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onShowSportsUpdated(swigCPtr, this, sport); else mpsrvJNI.Configuration_Listener_onShowSportsUpdatedSwigExplicitListener(swigCPtr, this, sport);
    }
    
    public void onSoundSettingUpdated(boolean isSoundOn) {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onSoundSettingUpdated(swigCPtr, this, isSoundOn); else mpsrvJNI.Configuration_Listener_onSoundSettingUpdatedSwigExplicitListener(swigCPtr, this, isSoundOn);
    }
    
    public void onSystemMaintenance(@NonNull Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Configuration_Listener_onSystemMaintenance(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Configuration_Listener_onSystemMaintenanceSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }
    
    /**
     * Clears ownership before calling delete, so the native listener stays alive while this Java
     * object drops its pointer.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }
    
    /**
     * Keeps the pointer but hands responsibility for freeing it to native code. change_ownership
     * receives false so the native side updates its link to this Java object to match the flag.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mpsrvJNI.Configuration_Listener_change_ownership(this, swigCPtr, false);
    }
    
    /**
     * The reverse of swigReleaseOwnership: this object becomes responsible again, and
     * change_ownership is told true.
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.Configuration_Listener_change_ownership(this, swigCPtr, true);
    }
    
    public Listener() {
      // Allocates a native listener owned by this object. director_connect must run next, because
      // native callbacks cannot reach this object's overrides until that link exists.
      this(mpsrvJNI.new_Configuration_Listener(), true);
      mpsrvJNI.Configuration_Listener_director_connect(this, swigCPtr, true, true);
    }
    
  }

  /**
   * Native address of the Configuration instance; it becomes 0 after delete or swigRelease.
   */
  private transient long swigCPtr;
  /**
   * When set, delete frees the native Configuration; when clear, delete only forgets the pointer.
   */
  protected transient boolean swigCMemOwn;
  
  protected Configuration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Configuration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Same hand-over as Listener.swigRelease: it throws if the memory is not owned, returns 0 for
   * null, and leaves the wrapper with a 0 pointer.
   */
  protected static long swigRelease(Configuration obj) {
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
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Safe to call repeatedly and synchronized; the native object is freed only on the first call
   * made while the flag is set.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Configuration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Takes no locale from the caller, so native code alone decides which code is returned.
   */
  public static String getLocaleCode() {
    return mpsrvJNI.Configuration_getLocaleCode__SWIG_0();
  }

  public static String getLocaleCode(@NonNull PYRLocale locale) {
    return mpsrvJNI.Configuration_getLocaleCode__SWIG_1(locale.swigValue());
  }

  @NonNull
  public static PYRLocale getLocaleFromSystemLocale(@NonNull String locale) {
    // The one-argument form maps to the __SWIG_1 native entry and the two-argument form to
    // __SWIG_0, the reverse of getLocaleCode's numbering. When editing, match entries by their
    // parameter lists, not by suffix.
    return PYRLocale.swigToEnum(mpsrvJNI.Configuration_getLocaleFromSystemLocale__SWIG_1(locale));
  }

  @NonNull
  public static PYRLocale getLocaleFromSystemLocale(@NonNull String locale, @NonNull PYRLicense license) {
    return PYRLocale.swigToEnum(mpsrvJNI.Configuration_getLocaleFromSystemLocale__SWIG_0(locale, license.swigValue()));
  }

  public static boolean canShowCasino() {
    return mpsrvJNI.Configuration_canShowCasino();
  }

  public static boolean canShowSports() {
    return mpsrvJNI.Configuration_canShowSports();
  }

  public static long generateNewRequestId() {
    return mpsrvJNI.Configuration_generateNewRequestId();
  }

  @NonNull
  public static PYRBrand getBrand() {
    // Native code returns an integer and swigToEnum maps it to a PYRBrand constant. The client
    // device, OS, platform and other enum getters below work the same way.
    return PYRBrand.swigToEnum(mpsrvJNI.Configuration_getBrand());
  }

  public static String getBrandName() {
    return mpsrvJNI.Configuration_getBrandName();
  }

  public static PYRClientDevice getClientDevice() {
    return PYRClientDevice.swigToEnum(mpsrvJNI.Configuration_getClientDevice());
  }

  public static PYRClientOS getClientOS() {
    return PYRClientOS.swigToEnum(mpsrvJNI.Configuration_getClientOS());
  }

  public static PYRClientPlatform getClientPlatform() {
    return PYRClientPlatform.swigToEnum(mpsrvJNI.Configuration_getClientPlatform());
  }

  public static String getClientPlatformStr() {
    return mpsrvJNI.Configuration_getClientPlatformStr();
  }

  public static String getCountryCode() {
    return mpsrvJNI.Configuration_getCountryCode();
  }

  public static String getCurrentNetworkConnectionType() {
    return mpsrvJNI.Configuration_getCurrentNetworkConnectionType();
  }

  public static String getDiscVolumeLabel() {
    return mpsrvJNI.Configuration_getDiscVolumeLabel();
  }

  @NonNull
  public static PYRDownloadSource getDownloadSource() {
    return PYRDownloadSource.swigToEnum(mpsrvJNI.Configuration_getDownloadSource());
  }

  @NonNull
  public static PYREnvironment getEnvironment() {
    return PYREnvironment.swigToEnum(mpsrvJNI.Configuration_getEnvironment());
  }

  public static String getIceContext() {
    return mpsrvJNI.Configuration_getIceContext();
  }

  public static String getInstallId() {
    return mpsrvJNI.Configuration_getInstallId();
  }

  public static String getIpCountryCode() {
    return mpsrvJNI.Configuration_getIpCountryCode();
  }

  public static String getIpRegion() {
    return mpsrvJNI.Configuration_getIpRegion();
  }

  public static long getLicenceId() {
    return mpsrvJNI.Configuration_getLicenceId();
  }

  public static String getLogPath() {
    return mpsrvJNI.Configuration_getLogPath();
  }

  public static String getMacAddress() {
    return mpsrvJNI.Configuration_getMacAddress();
  }

  public static PYRModdedDeviceStatus getModdedDeviceStatus() {
    return PYRModdedDeviceStatus.swigToEnum(mpsrvJNI.Configuration_getModdedDeviceStatus());
  }

  public static String getPassword() {
    return mpsrvJNI.Configuration_getPassword();
  }

  @NonNull
  public static PYRProductId getProductId() {
    return PYRProductId.swigToEnum(mpsrvJNI.Configuration_getProductId());
  }

  public static String getRegion() {
    return mpsrvJNI.Configuration_getRegion();
  }

  public static long getServerTime() {
    return mpsrvJNI.Configuration_getServerTime();
  }

  public static String getServerVersion() {
    return mpsrvJNI.Configuration_getServerVersion();
  }

  @NonNull
  public static PYRLicense getSiteId() {
    return PYRLicense.swigToEnum(mpsrvJNI.Configuration_getSiteId());
  }

  public static String getSiteIdName() {
    return mpsrvJNI.Configuration_getSiteIdName();
  }

  @NonNull
  public static PYRTimeZone getTimeZone() {
    return PYRTimeZone.swigToEnum(mpsrvJNI.Configuration_getTimeZone());
  }

  @NonNull
  public static PYRTimeZone getTimeZoneFromSystemTimeZone(long offset, long tzOffset, boolean inDst, @NonNull String zoneName) {
    // All four system values pass through unchanged; native code chooses the PYRTimeZone and
    // returns it as an integer for swigToEnum.
    return PYRTimeZone.swigToEnum(mpsrvJNI.Configuration_getTimeZoneFromSystemTimeZone(offset, tzOffset, inDst, zoneName));
  }

  public static String getUrlSchemeName() {
    return mpsrvJNI.Configuration_getUrlSchemeName();
  }

  public static boolean hasLicenseConfigFeature(PYRLicenseConfigFeature licenseConfigFeature) {
    return mpsrvJNI.Configuration_hasLicenseConfigFeature(licenseConfigFeature.swigValue());
  }

  public static boolean isAppFeatureEnabled(PYRAppFeatures appFeature) {
    return mpsrvJNI.Configuration_isAppFeatureEnabled(appFeature.swigValue());
  }

  public static boolean isApplicationScheme(@NonNull String str) {
    return mpsrvJNI.Configuration_isApplicationScheme(str);
  }

  public static boolean isConnected() {
    return mpsrvJNI.Configuration_isConnected();
  }

  public static boolean isInternalBuild() {
    return mpsrvJNI.Configuration_isInternalBuild();
  }

  public static boolean isSoundOn() {
    return mpsrvJNI.Configuration_isSoundOn();
  }

  public static void kkndx() {
    mpsrvJNI.Configuration_kkndx();
  }

  public static long reconnect() {
    return mpsrvJNI.Configuration_reconnect();
  }

  public static long requestAvatarGallery() {
    return mpsrvJNI.Configuration_requestAvatarGallery();
  }

  /**
   * Sends the locale's integer value to native code. Nothing is returned, so the Java side gets no
   * confirmation that the value was applied.
   */
  public static void setLocale(@NonNull PYRLocale locale) {
    mpsrvJNI.Configuration_setLocale(locale.swigValue());
  }

  public static void setShowCasino(boolean showCasino) {
    mpsrvJNI.Configuration_setShowCasino(showCasino);
  }

  public static void setShowSports(boolean showSport) {
    mpsrvJNI.Configuration_setShowSports(showSport);
  }

  public static void setSound(boolean isEnabled) {
    mpsrvJNI.Configuration_setSound(isEnabled);
  }

  public static void setTimeZone(@NonNull PYRTimeZone timeZone) {
    // As with setLocale, a null timeZone throws at swigValue() and the call returns no result.
    mpsrvJNI.Configuration_setTimeZone(timeZone.swigValue());
  }

  /**
   * Passes the whole configuration string to native code and returns its boolean result; what the
   * string must contain is decided there.
   */
  public static boolean updateConfiguration(@NonNull String configuration) {
    return mpsrvJNI.Configuration_updateConfiguration(configuration);
  }

  public static boolean withMitId() {
    return mpsrvJNI.Configuration_withMitId();
  }

  /**
   * Allocates a native Configuration owned by this wrapper. Every other method of the class shown
   * here is static, so no instance is needed to call them.
   */
  public Configuration() {
    this(mpsrvJNI.new_Configuration(), true);
  }

}
