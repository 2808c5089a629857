/*
 * Wraps a widget provider handle that loads a page, runs script and passes bridge messages. Each
 * constructor registers the Java object through WebWidgetProvider_director_connect right after the
 * handle is created. executeJS and loadURL are the overridable hooks, and they call a different
 * mppokerJNI entry when the runtime class is a subclass. Ownership of the handle is tracked in
 * swigCMemOwn and can change hands through swigRelease, swigReleaseOwnership or swigTakeOwnership.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

public class WebWidgetProvider {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected WebWidgetProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public WebWidgetProvider(PKRHubWidgetType widgetType) {
    this(mppokerJNI.new_WebWidgetProvider__SWIG_0(widgetType.swigValue()), true);
    // The connect call must follow this(...) because it passes the swigCPtr that the delegated
    // constructor has just stored.
    mppokerJNI.WebWidgetProvider_director_connect(this, swigCPtr, true, true);
  }

  public WebWidgetProvider(@NonNull String url) {
    this(mppokerJNI.new_WebWidgetProvider__SWIG_1(url), true);
    mppokerJNI.WebWidgetProvider_director_connect(this, swigCPtr, true, true);
  }

  protected static long getCPtr(WebWidgetProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(WebWidgetProvider obj) {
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
        mppokerJNI.delete_WebWidgetProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void executeJS(@NonNull String js) {
    // The exact-class test sends plain instances to WebWidgetProvider_executeJS and every subclass
    // to the SwigExplicit entry; loadURL follows the same rule.
    if (getClass() == WebWidgetProvider.class) mppokerJNI.WebWidgetProvider_executeJS(swigCPtr, this, js); else mppokerJNI.WebWidgetProvider_executeJSSwigExplicitWebWidgetProvider(swigCPtr, this, js);
  }

  protected void finalize() {
    delete();
  }

  public String getInitialJS() {
    return mppokerJNI.WebWidgetProvider_getInitialJS(swigCPtr, this);
  }

  public String getInitialURL() {
    return mppokerJNI.WebWidgetProvider_getInitialURL(swigCPtr, this);
  }

  public VectorString getSupportedBridges() {
    // The VectorString is constructed as owning its handle, so the wrapper returned to the caller
    // is the one that releases it.
    return new VectorString(mppokerJNI.WebWidgetProvider_getSupportedBridges(swigCPtr, this), true);
  }

  public void loadURL(@NonNull String url) {
    if (getClass() == WebWidgetProvider.class) mppokerJNI.WebWidgetProvider_loadURL(swigCPtr, this, url); else mppokerJNI.WebWidgetProvider_loadURLSwigExplicitWebWidgetProvider(swigCPtr, this, url);
  }

  public void postMessage(@NonNull String bridge, @NonNull String message) {
    mppokerJNI.WebWidgetProvider_postMessage(swigCPtr, this, bridge, message);
  }

  public boolean processURL(@NonNull String url) {
    return mppokerJNI.WebWidgetProvider_processURL(swigCPtr, this, url);
  }

  public void requestURL() {
    mppokerJNI.WebWidgetProvider_requestURL(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first so that delete zeroes the handle without calling
    // delete_WebWidgetProvider.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // The Java flag and the change_ownership call are updated together, with false here and true
    // in swigTakeOwnership.
    mppokerJNI.WebWidgetProvider_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    mppokerJNI.WebWidgetProvider_change_ownership(this, swigCPtr, true);
  }
}
