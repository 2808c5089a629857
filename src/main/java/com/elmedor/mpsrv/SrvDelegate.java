/*
 * Wraps a native delegate object behind a raw pointer so that native code can call back into Java.
 * Each public callback forwards through mpsrvJNI. When the runtime class is exactly SrvDelegate it
 * uses the plain native entry; for any subclass it uses the SwigExplicit entry. swigCPtr and
 * swigCMemOwn are shared by delete, finalize, swigRelease and the two ownership methods. Once
 * delete has zeroed the pointer, every later call passes 0 to native code.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class SrvDelegate {
  /**
   * Address of the native object. It is 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object. When false, delete only forgets the pointer.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer. Pass cMemoryOwn false when the native side keeps ownership,
   * so that delete does not free it.
   */
  protected SrvDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * The three requestIDPToken overloads differ only in which native overload (__SWIG_0, 1 or 2)
   * they reach.
   */
  public void requestIDPToken(long channelObjId, @NonNull String uri) {
    if (getClass() == SrvDelegate.class) mpsrvJNI.SrvDelegate_requestIDPToken__SWIG_0(swigCPtr, this, channelObjId, uri); else mpsrvJNI.SrvDelegate_requestIDPTokenSwigExplicitSrvDelegate__SWIG_0(swigCPtr, this, channelObjId, uri);
  }

  public SrvDelegate() {
    this(mpsrvJNI.new_SrvDelegate(), true);
    // Runs after this(...) has stored the pointer, because the connect call needs swigCPtr to link
    // the native object back to this Java instance.
    mpsrvJNI.SrvDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void requestIDPToken(long channelObjId, @NonNull String uri, @NonNull String navigatorUri) {
    if (getClass() == SrvDelegate.class) mpsrvJNI.SrvDelegate_requestIDPToken__SWIG_1(swigCPtr, this, channelObjId, uri, navigatorUri); else mpsrvJNI.SrvDelegate_requestIDPTokenSwigExplicitSrvDelegate__SWIG_1(swigCPtr, this, channelObjId, uri, navigatorUri);
  }

  public void requestIDPToken(long channelObjId) {
    if (getClass() == SrvDelegate.class) mpsrvJNI.SrvDelegate_requestIDPToken__SWIG_2(swigCPtr, this, channelObjId); else mpsrvJNI.SrvDelegate_requestIDPTokenSwigExplicitSrvDelegate__SWIG_2(swigCPtr, this, channelObjId);
  }

  /**
   * Turns a null wrapper into a 0 pointer instead of throwing.
   */
  protected static long getCPtr(SrvDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object to another owner. It throws if this wrapper does not own it. Ownership
   * is cleared before delete, so delete zeroes swigCPtr without freeing. The old pointer is
   * returned, and null gives 0.
   */
  protected static long swigRelease(SrvDelegate obj) {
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
    // Runs delete as a fallback at garbage collection. After an explicit delete this does nothing,
    // because the pointer is already 0.
    delete();
  }

  /**
   * Synchronized so that delete and finalize cannot free the same object twice. Ownership is
   * cleared before the native free, and the pointer is zeroed even when it was not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_SrvDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void emulateVelveTec(VelveTecRequest req) {
    if (getClass() == SrvDelegate.class) mpsrvJNI.SrvDelegate_emulateVelveTec(swigCPtr, this, VelveTecRequest.getCPtr(req), req); else mpsrvJNI.SrvDelegate_emulateVelveTecSwigExplicitSrvDelegate(swigCPtr, this, VelveTecRequest.getCPtr(req), req);
  }

  public boolean getAppCfgBool(@NonNull String key, boolean defaultVal) {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_getAppCfgBool(swigCPtr, this, key, defaultVal) : mpsrvJNI.SrvDelegate_getAppCfgBoolSwigExplicitSrvDelegate(swigCPtr, this, key, defaultVal);
  }

  public long getAppCfgLong(@NonNull String key, long defaultVal) {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_getAppCfgLong(swigCPtr, this, key, defaultVal) : mpsrvJNI.SrvDelegate_getAppCfgLongSwigExplicitSrvDelegate(swigCPtr, this, key, defaultVal);
  }

  public String getAppCfgString(@NonNull String key, @NonNull String defaultVal) {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_getAppCfgString(swigCPtr, this, key, defaultVal) : mpsrvJNI.SrvDelegate_getAppCfgStringSwigExplicitSrvDelegate(swigCPtr, this, key, defaultVal);
  }

  public String getAppName() {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_getAppName(swigCPtr, this) : mpsrvJNI.SrvDelegate_getAppNameSwigExplicitSrvDelegate(swigCPtr, this);
  }

  public String getConfigIni() {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_getConfigIni(swigCPtr, this) : mpsrvJNI.SrvDelegate_getConfigIniSwigExplicitSrvDelegate(swigCPtr, this);
  }

  public PYRConnectionStatus getConnectionStatus() {
    return PYRConnectionStatus.swigToEnum((getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_getConnectionStatus(swigCPtr, this) : mpsrvJNI.SrvDelegate_getConnectionStatusSwigExplicitSrvDelegate(swigCPtr, this));
  }

  public String getCustomHrefTagUrl(@NonNull String tag) {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_getCustomHrefTagUrl(swigCPtr, this, tag) : mpsrvJNI.SrvDelegate_getCustomHrefTagUrlSwigExplicitSrvDelegate(swigCPtr, this, tag);
  }

  public boolean isVegasTranslationBrandActive() {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_isVegasTranslationBrandActive(swigCPtr, this) : mpsrvJNI.SrvDelegate_isVegasTranslationBrandActiveSwigExplicitSrvDelegate(swigCPtr, this);
  }

  public String overrideUrl(@NonNull String key, @NonNull String defaultUrl) {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_overrideUrl(swigCPtr, this, key, defaultUrl) : mpsrvJNI.SrvDelegate_overrideUrlSwigExplicitSrvDelegate(swigCPtr, this, key, defaultUrl);
  }

  public void reportErrorDetails(Error err) {
    if (getClass() == SrvDelegate.class) mpsrvJNI.SrvDelegate_reportErrorDetails(swigCPtr, this, Error.getCPtr(err), err); else mpsrvJNI.SrvDelegate_reportErrorDetailsSwigExplicitSrvDelegate(swigCPtr, this, Error.getCPtr(err), err);
  }

  public GeoLocateResponse requestGeoLocate(VelveTecRequest data) {
    // The native result is wrapped with ownership true, so the returned GeoLocateResponse frees it
    // on its own delete.
    return new GeoLocateResponse(((getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_requestGeoLocate(swigCPtr, this, VelveTecRequest.getCPtr(data), data) : mpsrvJNI.SrvDelegate_requestGeoLocateSwigExplicitSrvDelegate(swigCPtr, this, VelveTecRequest.getCPtr(data), data)), true);
  }

  /**
   * Clears ownership before delete, so the native object is not freed from the Java side here.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * The Java flag and the native side are changed together, so both agree on who frees the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    mpsrvJNI.SrvDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    mpsrvJNI.SrvDelegate_change_ownership(this, swigCPtr, true);
  }

  public @NonNull PYRBrand transformResolverBrand(@NonNull String tag, @NonNull PYRBrand fallback) {
    // The fallback brand crosses as its swigValue int, and the int result is mapped back through
    // swigToEnum.
    return PYRBrand.swigToEnum((getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_transformResolverBrand(swigCPtr, this, tag, fallback.swigValue()) : mpsrvJNI.SrvDelegate_transformResolverBrandSwigExplicitSrvDelegate(swigCPtr, this, tag, fallback.swigValue()));
  }

  public String transformTag(@NonNull String tag) {
    return (getClass() == SrvDelegate.class) ? mpsrvJNI.SrvDelegate_transformTag(swigCPtr, this, tag) : mpsrvJNI.SrvDelegate_transformTagSwigExplicitSrvDelegate(swigCPtr, this, tag);
  }

}
