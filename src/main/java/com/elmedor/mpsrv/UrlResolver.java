/*
 * Exposes a native URL resolver to Java through JNI. The static resolveUrl and resolveUrlWithToken
 * overloads pass strings, and enum values via swigValue, to native functions and return the native
 * long result unchanged. Each UrlResolver instance and each nested Listener wraps a native pointer
 * plus an ownership flag. delete frees native memory only when that flag is set, then zeroes the
 * pointer. Listener's constructor connects itself as a director, so native code can call its
 * overridable callbacks.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class UrlResolver {
  /**
   * Native address; 0 means no native object or one already released.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; swigRelease and the ownership methods change it.
   */
  protected transient boolean swigCMemOwn;

  protected UrlResolver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long resolveUrl(@NonNull String apiUrl, @NonNull String action, @NonNull String urlSelector) {
    return mpsrvJNI.UrlResolver_resolveUrl__SWIG_0(apiUrl, action, urlSelector);
  }

  public static long resolveUrlWithToken(@NonNull String apiUrl, @NonNull PYRWebTokenType tokenType, @NonNull String action, @NonNull String urlSelector) {
    return mpsrvJNI.UrlResolver_resolveUrlWithToken__SWIG_0(apiUrl, tokenType.swigValue(), action, urlSelector);
  }

  public UrlResolver() {
    this(mpsrvJNI.new_UrlResolver(), true);
  }

  public static long resolveUrl(@NonNull String apiUrl, @NonNull String action) {
    return mpsrvJNI.UrlResolver_resolveUrl__SWIG_1(apiUrl, action);
  }

  public static long resolveUrlWithToken(@NonNull String apiUrl, @NonNull PYRWebTokenType tokenType, @NonNull String action) {
    return mpsrvJNI.UrlResolver_resolveUrlWithToken__SWIG_1(apiUrl, tokenType.swigValue(), action);
  }

  public static long resolveUrl(@NonNull String action) {
    return mpsrvJNI.UrlResolver_resolveUrl__SWIG_2(action);
  }

  public static long resolveUrlWithToken(@NonNull String action, @NonNull PYRWebTokenType tokenType) {
    return mpsrvJNI.UrlResolver_resolveUrlWithToken__SWIG_2(action, tokenType.swigValue());
  }

  public static long resolveUrl(PYRSwissURLType urlType) {
    return mpsrvJNI.UrlResolver_resolveUrl__SWIG_3(urlType.swigValue());
  }

  protected static long getCPtr(UrlResolver obj) {
    // A null wrapper maps to 0, so callers can pass null where a native null pointer is expected.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long resolveIdScanURL() {
    return mpsrvJNI.UrlResolver_resolveIdScanURL();
  }

  public static long resolveMitIdURL() {
    return mpsrvJNI.UrlResolver_resolveMitIdURL();
  }

  protected static long swigRelease(UrlResolver obj) {
    long ptr = 0;
    if (obj != null) {
      // Handing over the pointer requires ownership, so one native object cannot be released
      // twice.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Clearing the flag first makes delete only zero this wrapper's pointer instead of freeing
      // memory the caller now owns.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Repeated calls, including the one from finalize, do nothing once swigCPtr is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native call, so the native delete runs at most once for this wrapper.
        swigCMemOwn = false;
        mpsrvJNI.delete_UrlResolver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public static class Listener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public Listener() {
      this(mpsrvJNI.new_UrlResolver_Listener(), true);
      // Links this Java object to the new native listener, so native callbacks dispatch to Java
      // overrides.
      mpsrvJNI.UrlResolver_Listener_director_connect(this, swigCPtr, true, true);
    }

    protected static long getCPtr(Listener obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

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

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mpsrvJNI.delete_UrlResolver_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @Override
    protected void finalize() {
      delete();
    }

    public void onUrlResolved(long urlResolver, String urlString) {
      // The exact Listener class calls the plain native method. Subclasses use the explicit
      // variant, which runs the native base behaviour directly instead of dispatching back into
      // Java.
      if (getClass() == Listener.class) mpsrvJNI.UrlResolver_Listener_onUrlResolved(swigCPtr, this, urlResolver, urlString); else mpsrvJNI.UrlResolver_Listener_onUrlResolvedSwigExplicitListener(swigCPtr, this, urlResolver, urlString);
    }

    public void onUrlResolvedError(@NonNull Error error) {
      if (getClass() == Listener.class) mpsrvJNI.UrlResolver_Listener_onUrlResolvedError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.UrlResolver_Listener_onUrlResolvedErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    protected void swigDirectorDisconnect() {
      // Clearing ownership makes delete drop the pointer without freeing the native object.
      swigCMemOwn = false;
      delete();
    }

    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      // Updates the native side's ownership as well as the Java flag, so both agree on who frees
      // the object.
      mpsrvJNI.UrlResolver_Listener_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.UrlResolver_Listener_change_ownership(this, swigCPtr, true);
    }

  }

}
