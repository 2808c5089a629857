/*
 * Java handle for a native home-games object reached through mppokerJNI: it stores the native
 * pointer and whether this object owns that memory, and delete frees the native side only when
 * owned, then zeroes the pointer. The public constructor creates the native object and connects it
 * as a director, so the on... callbacks can be overridden in Java subclasses and reached from
 * native code. Request methods such as requestUserClubs, joinHomeClub and leaveHomeClub return a
 * request id, while the callbacks take a request id or an Error. HgClubInfo wraps one club record
 * under the same ownership rules, with its fields read and written through native getters and
 * setters.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

public class HomeGamesProvider {
  /**
   * Zero means no native object: delete sets it so, and getCPtr returns zero for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * When true, delete (and so finalize) frees the native object; when false, only the pointer is
   * cleared.
   */
  protected transient boolean swigCMemOwn;

  protected HomeGamesProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(HomeGamesProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership of the native object to the caller. It throws if this wrapper does not own it;
   * otherwise it clears the flag before delete, so delete only zeroes the pointer, and returns the
   * old pointer. A null argument returns 0.
   */
  protected static long swigRelease(HomeGamesProvider obj) {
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
   * Synchronized and idempotent: after the first call the pointer is 0, so repeat calls and a
   * later finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_HomeGamesProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Garbage collection of an owning wrapper frees the native object through delete; a non-owning
   * one only drops its pointer.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Club record wrapper with the same pointer, ownership and delete rules as the outer class. Each
   * getter and setter goes straight to the native field, so no values are cached in Java.
   */
  public static class HgClubInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected HgClubInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(HgClubInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(HgClubInfo obj) {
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
          mppokerJNI.delete_HomeGamesProvider_HgClubInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public void setClubId(long value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_clubId_set(swigCPtr, this, value);
    }

    public long getClubId() {
      return mppokerJNI.HomeGamesProvider_HgClubInfo_clubId_get(swigCPtr, this);
    }

    public void setClubName(@NonNull String value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_clubName_set(swigCPtr, this, value);
    }

    @NonNull
    public String getClubName() {
      return mppokerJNI.HomeGamesProvider_HgClubInfo_clubName_get(swigCPtr, this);
    }

    public void setClubImageId(long value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_clubImageId_set(swigCPtr, this, value);
    }

    public long getClubImageId() {
      return mppokerJNI.HomeGamesProvider_HgClubInfo_clubImageId_get(swigCPtr, this);
    }

    public void setNbMembers(long value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_nbMembers_set(swigCPtr, this, value);
    }

    public long getNbMembers() {
      return mppokerJNI.HomeGamesProvider_HgClubInfo_nbMembers_get(swigCPtr, this);
    }

    /**
     * Enums cross the boundary as their swigValue integer and come back through swigToEnum.
     */
    public void setRoleForUser(@NonNull PKRHgMemberRole value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_roleForUser_set(swigCPtr, this, value.swigValue());
    }

    @NonNull
    public PKRHgMemberRole getRoleForUser() {
      return PKRHgMemberRole.swigToEnum(mppokerJNI.HomeGamesProvider_HgClubInfo_roleForUser_get(swigCPtr, this));
    }

    public void setClubColor(@NonNull String value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_clubColor_set(swigCPtr, this, value);
    }

    @NonNull
    public String getClubColor() {
      return mppokerJNI.HomeGamesProvider_HgClubInfo_clubColor_get(swigCPtr, this);
    }

    public void setCanLeave(boolean value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_canLeave_set(swigCPtr, this, value);
    }

    public boolean getCanLeave() {
      return mppokerJNI.HomeGamesProvider_HgClubInfo_canLeave_get(swigCPtr, this);
    }

    public void setFavoriteClub(boolean value) {
      mppokerJNI.HomeGamesProvider_HgClubInfo_favoriteClub_set(swigCPtr, this, value);
    }

    public boolean getFavoriteClub() {
      return mppokerJNI.HomeGamesProvider_HgClubInfo_favoriteClub_get(swigCPtr, this);
    }

    /**
     * Creates a fresh native record owned by this wrapper, so it is freed on delete or collection.
     */
    public HgClubInfo() {
      this(mppokerJNI.new_HomeGamesProvider_HgClubInfo(), true);
    }

  }

  /**
   * Owning constructor; director_connect then links the native object to this Java instance so
   * overridden callbacks are dispatched to it.
   */
  public HomeGamesProvider() {
    this(mppokerJNI.new_HomeGamesProvider(), true);
    mppokerJNI.HomeGamesProvider_director_connect(this, swigCPtr, true, true);
  }

  public long requestUserClubs() {
    return mppokerJNI.HomeGamesProvider_requestUserClubs(swigCPtr, this);
  }

  @NonNull
  public VectorHomeGameClubInfo getClubInfo() {
    // The returned vector wrapper is marked as owner of the native result and frees it on its own
    // delete, apart from this provider's lifetime.
    return new VectorHomeGameClubInfo(mppokerJNI.HomeGamesProvider_getClubInfo(swigCPtr, this), true);
  }

  public void onUserClubsUpdated(long requestId) {
    // When the runtime class is exactly HomeGamesProvider, the normal native entry runs. In a
    // subclass, the explicit variant calls the native base implementation directly, so a subclass
    // calling super does not loop back into its own override. The other callbacks below use the
    // same split.
    if (getClass() == HomeGamesProvider.class) mppokerJNI.HomeGamesProvider_onUserClubsUpdated(swigCPtr, this, requestId); else mppokerJNI.HomeGamesProvider_onUserClubsUpdatedSwigExplicitHomeGamesProvider(swigCPtr, this, requestId);
  }

  public void onUserClubsError(@NonNull Error error) {
    // Passes both the Error's native pointer and the wrapper, so the native side receives the
    // underlying object.
    if (getClass() == HomeGamesProvider.class) mppokerJNI.HomeGamesProvider_onUserClubsError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.HomeGamesProvider_onUserClubsErrorSwigExplicitHomeGamesProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  public long joinHomeClub(long clubId, @NonNull String clubName, @NonNull String clubPassword) {
    return mppokerJNI.HomeGamesProvider_joinHomeClub(swigCPtr, this, clubId, clubName, clubPassword);
  }

  public void onJoinHomeClub(long requestId) {
    if (getClass() == HomeGamesProvider.class) mppokerJNI.HomeGamesProvider_onJoinHomeClub(swigCPtr, this, requestId); else mppokerJNI.HomeGamesProvider_onJoinHomeClubSwigExplicitHomeGamesProvider(swigCPtr, this, requestId);
  }

  public void onJoinHomeClubError(@NonNull Error error) {
    if (getClass() == HomeGamesProvider.class) mppokerJNI.HomeGamesProvider_onJoinHomeClubError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.HomeGamesProvider_onJoinHomeClubErrorSwigExplicitHomeGamesProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  public long leaveHomeClub(long clubId) {
    return mppokerJNI.HomeGamesProvider_leaveHomeClub(swigCPtr, this, clubId);
  }

  public void onLeaveHomeClub(long requestId) {
    if (getClass() == HomeGamesProvider.class) mppokerJNI.HomeGamesProvider_onLeaveHomeClub(swigCPtr, this, requestId); else mppokerJNI.HomeGamesProvider_onLeaveHomeClubSwigExplicitHomeGamesProvider(swigCPtr, this, requestId);
  }

  public void onLeaveHomeClubError(@NonNull Error error) {
    if (getClass() == HomeGamesProvider.class) mppokerJNI.HomeGamesProvider_onLeaveHomeClubError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.HomeGamesProvider_onLeaveHomeClubErrorSwigExplicitHomeGamesProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * Makes the native side the owner and tells it so; delete will then leave the native object
   * alone.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    mppokerJNI.HomeGamesProvider_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes this wrapper the owner again, so delete and finalize free the native object.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    mppokerJNI.HomeGamesProvider_change_ownership(this, swigCPtr, true);
  }

  /**
   * Clearing ownership first makes delete zero the pointer without freeing the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

}
