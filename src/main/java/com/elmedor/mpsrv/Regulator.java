/*
 * Java access to the engine's regulator rules. Each static method calls one native function
 * without an object pointer. They therefore need no Regulator instance and reflect whatever state
 * the native side holds. The nested Listener is the reverse path: native code calls its methods,
 * and a subclass overrides them to receive reminders and the answers to requests. Ownership of the
 * listener's native half can be switched with swigReleaseOwnership and swigTakeOwnership.
 */
package com.elmedor.mpsrv;

/**
 * Regulator rules of the player's license (limits, reminders, self exclusion) as the engine holds them.
 */
public class Regulator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Regulator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Regulator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(Regulator obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Regulator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static boolean isPanicButtonVisible() {
    return mpsrvJNI.Regulator_isPanicButtonVisible();
  }

  /**
   * Returns the long that native code gives back; this class does not interpret it.
   */
  public static long requestPanicSelfExclusion() {
    return mpsrvJNI.Regulator_requestPanicSelfExclusion();
  }

  /**
   * Sends the enum's integer via swigValue. A null type throws NullPointerException before any
   * native call.
   */
  public static long requestReinstateAccount(PYRAccountReinstateType type) {
    return mpsrvJNI.Regulator_requestReinstateAccount(type.swigValue());
  }

  /**
   * Same conversion as requestReinstateAccount, using a PYRSrvActionRequestType value.
   */
  public static long requestSrvAction(PYRSrvActionRequestType type) {
    return mpsrvJNI.Regulator_requestSrvAction(type.swigValue());
  }

  public static long setChangePasswordReminder(boolean remind) {
    return mpsrvJNI.Regulator_setChangePasswordReminder(remind);
  }

  public static boolean showEmailVerificationBeforeCashier() {
    return mpsrvJNI.Regulator_showEmailVerificationBeforeCashier();
  }

  public static boolean isVerifyAccountCTAVisible() {
    return mpsrvJNI.Regulator_isVerifyAccountCTAVisible();
  }

  /**
   * The trigger point string is passed to native code unchanged.
   */
  public static boolean isWebRMFReloginRequired(String triggerPoint) {
    return mpsrvJNI.Regulator_isWebRMFReloginRequired(triggerPoint);
  }

  public static boolean isReloginRequested() {
    return mpsrvJNI.Regulator_isReloginRequested();
  }

  public static boolean checkAccountValidationMessageOnOpenGame() {
    return mpsrvJNI.Regulator_checkAccountValidationMessageOnOpenGame();
  }

  public static long getLoginLimitTime() {
    return mpsrvJNI.Regulator_getLoginLimitTime();
  }

  public static boolean isLoginLimitTimerVisible() {
    return mpsrvJNI.Regulator_isLoginLimitTimerVisible();
  }

  public static boolean isServerTimeVisible() {
    return mpsrvJNI.Regulator_isServerTimeVisible();
  }

  public static boolean isSessionTimerVisible() {
    return mpsrvJNI.Regulator_isSessionTimerVisible();
  }

  public static boolean isPeriodicSessionReminderVisible() {
    return mpsrvJNI.Regulator_isPeriodicSessionReminderVisible();
  }

  public static boolean isLimitedConnection() {
    return mpsrvJNI.Regulator_isLimitedConnection();
  }

  public static int getLegalAge() {
    return mpsrvJNI.Regulator_getLegalAge();
  }

  /**
   * Native code calls these methods with reminders and answers to regulator requests.
   */
  public static class Listener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * The ownership flag decides whether delete frees the native listener.
     */
    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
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

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mpsrvJNI.delete_Regulator_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Creates the native listener, then director_connect links it back to this Java instance. This
     * link lets native calls reach methods overridden in a subclass, so it has to follow the
     * allocation.
     */
    public Listener() {
      this(mpsrvJNI.new_Regulator_Listener(), true);
      mpsrvJNI.Regulator_Listener_director_connect(this, swigCPtr, true, true);
    }

    /**
     * For a plain Listener, the ordinary native entry runs. For a subclass, the
     * SwigExplicitListener entry is used, which targets the native base method instead of
     * dispatching back into Java. This way, a super call from an override does not loop.
     */
    public void onPeriodicSessionReminder(String title, String message, String time, String retry) {
      if (getClass() == Listener.class) mpsrvJNI.Regulator_Listener_onPeriodicSessionReminder__SWIG_0(swigCPtr, this, title, message, time, retry); else mpsrvJNI.Regulator_Listener_onPeriodicSessionReminderSwigExplicitListener__SWIG_0(swigCPtr, this, title, message, time, retry);
    }

    /**
     * A single-message overload with its own native entries, __SWIG_1, chosen the same way by
     * class.
     */
    public void onPeriodicSessionReminder(String message) {
      if (getClass() == Listener.class) mpsrvJNI.Regulator_Listener_onPeriodicSessionReminder__SWIG_1(swigCPtr, this, message); else mpsrvJNI.Regulator_Listener_onPeriodicSessionReminderSwigExplicitListener__SWIG_1(swigCPtr, this, message);
    }

    /**
     * Passes both the native pointer from Error.getCPtr and the Java object itself.
     */
    public void onSetChangePasswordReminderError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Regulator_Listener_onSetChangePasswordReminderError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Regulator_Listener_onSetChangePasswordReminderErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * type.swigValue throws NullPointerException on a null type before either native entry is
     * reached.
     */
    public void onSrvActionRequest(PYRSrvActionRequestType type, long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Regulator_Listener_onSrvActionRequest(swigCPtr, this, type.swigValue(), requestId); else mpsrvJNI.Regulator_Listener_onSrvActionRequestSwigExplicitListener(swigCPtr, this, type.swigValue(), requestId);
    }

    public void onSrvActionRequestError(PYRSrvActionRequestType type, Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Regulator_Listener_onSrvActionRequestError(swigCPtr, this, type.swigValue(), Error.getCPtr(error), error); else mpsrvJNI.Regulator_Listener_onSrvActionRequestErrorSwigExplicitListener(swigCPtr, this, type.swigValue(), Error.getCPtr(error), error);
    }

    /**
     * Runs when the native side drops the link. Ownership is cleared first, so delete only forgets
     * the pointer and does not free the native object a second time.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    /**
     * After this, delete on the Java side no longer frees the native listener, and the native side
     * is told the same through change_ownership with false.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mpsrvJNI.Regulator_Listener_change_ownership(this, swigCPtr, false);
    }

    /**
     * The reverse of swigReleaseOwnership: Java takes ownership again, so delete or finalize frees
     * the native listener.
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.Regulator_Listener_change_ownership(this, swigCPtr, true);
    }
  }
}
