/*
 * Exposes a poker lobby held in native memory to Java through JNI, with every call going through
 * the static native methods of mppokerJNI. Lobby's static methods check lobby availability, open
 * games, tables and tournaments, and send requests for branded lobbies, player stats, tickets and
 * wizard data, passing back the native long result unchanged. The nested classes wrap native
 * structs and read or write each field through a native getter or setter. Every wrapper, including
 * Lobby, keeps a native address plus an ownership flag, and delete frees the native object only
 * when that flag is set. Listener is the one subclassable type: its constructor links the native
 * object back to the Java instance so native code can reach Java overrides.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

import java.math.BigInteger;

/**
 * Most Lobby members are static and do not touch swigCPtr; an instance matters only for the native
 * object made by the public constructor and freed by delete.
 */
public class Lobby {
   /**
    * Address of the native Lobby; 0 means there is none or it has been released, and delete checks
    * for 0 before doing anything.
    */
   private transient long swigCPtr;
   /**
    * True when this wrapper must free the native object; delete, swigRelease and the constructors
    * read or clear it, and only delete acts on it by calling delete_Lobby.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native address; pass cMemoryOwn true only if this wrapper is to free it, or
    * the native object is freed twice or never.
    */
   protected Lobby(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   /**
    * The mask is turned into its integer with swigValue, so a null mask throws
    * NullPointerException before any native call; the returned vector is wrapped with ownership
    * true, so its own delete frees it.
    */
   public static VectorLobbyListInfo getBrandedLobbyInfo(PKRGameCategoryMask maskGameTypes) {
      return new VectorLobbyListInfo(mppokerJNI.Lobby_getBrandedLobbyInfo__SWIG_0(maskGameTypes.swigValue()), true);
   }

   /**
    * Makes a fresh native Lobby and takes ownership, so delete or finalization frees it.
    */
   public Lobby() {
      this(mppokerJNI.new_Lobby(), true);
   }

   /**
    * Calls a separate native overload with no mask; whatever categories it picks are decided
    * natively, and the vector is owned by the caller as with the masked form.
    */
   public static VectorLobbyListInfo getBrandedLobbyInfo() {
      return new VectorLobbyListInfo(mppokerJNI.Lobby_getBrandedLobbyInfo__SWIG_1(), true);
   }

   /**
    * Turns a possibly null wrapper into the raw address that native calls expect, giving 0L for
    * null instead of throwing.
    */
   protected static long getCPtr(Lobby obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   /**
    * Returns a new owned vector wrapper on each call; the caller should delete it or leave it to
    * finalization.
    */
   public static VectorProgressivePlusInfo getProgressivePlusInfo() {
      return new VectorProgressivePlusInfo(mppokerJNI.Lobby_getProgressivePlusInfo(), true);
   }

   /**
    * Reads the current state from native code on each call and caches nothing; Listener also has
    * an onMainLobbyAvailability callback.
    */
   public static boolean isMainLobbyAvailable() {
      return mppokerJNI.Lobby_isMainLobbyAvailable();
   }

   public static boolean isRingGamesLobbyAvailable() {
      return mppokerJNI.Lobby_isRingGamesLobbyAvailable();
   }

   public static long openGame(@NonNull String gameId) {
      return mppokerJNI.Lobby_openGame(gameId);
   }

   /**
    * The BigInteger is handed to the native call as it is, with no range check in Java.
    */
   public static long openSNGTournament(BigInteger tournaId) {
      return mppokerJNI.Lobby_openSNGTournament(tournaId);
   }

   public static long openTable(BigInteger tableId) {
      return mppokerJNI.Lobby_openTable(tableId);
   }

   public static long openTournament(BigInteger tournaId) {
      return mppokerJNI.Lobby_openTournament(tournaId);
   }

   /**
    * Gets the buy-in type's integer with swigValue and returns the native long; a null buyInType
    * throws NullPointerException here.
    */
   public static long poolBlockPenaltyInSec(@NonNull PKRTableBuyInType buyInType) {
      return mppokerJNI.Lobby_poolBlockPenaltyInSec(buyInType.swigValue());
   }

   /**
    * Starts the request natively and returns its long result as is; Listener has
    * onBrandedLobbiesUpdated and onOpenBrandedLobby callbacks that carry a requestId.
    */
   public static long requestBrandedLobbies() {
      return mppokerJNI.Lobby_requestBrandedLobbies();
   }

   /**
    * The given requestId is passed straight through and the native long result comes back
    * unchanged.
    */
   public static long requestOpenCurrentTables(long requestId) {
      return mppokerJNI.Lobby_requestOpenCurrentTables(requestId);
   }

   public static long requestPlayersStats() {
      return mppokerJNI.Lobby_requestPlayersStats();
   }

   public static long requestTournamentTickets() {
      return mppokerJNI.Lobby_requestTournamentTickets();
   }

   /**
    * Passes both the raw address and the object itself; a null requestData becomes address 0L
    * through getCPtr, and the Java reference keeps the object reachable for the length of the
    * call.
    */
   public static long requestWizardData(WizardRequestData requestData) {
      return mppokerJNI.Lobby_requestWizardData(WizardRequestData.getCPtr(requestData), requestData);
   }

   /**
    * Hands the native address to a new owner and leaves this wrapper empty: for an owning wrapper
    * at address A it returns A, clears ownership and zeroes swigCPtr; for null it returns 0L.
    */
   protected static long swigRelease(Lobby obj) {
      long ptr = 0L;
      if (obj != null) {
         // Only an owner can pass ownership on; giving away an address the wrapper does not own
         // would let two parties free it.
         if (!obj.swigCMemOwn) {
            throw new RuntimeException("Cannot release ownership as memory is not owned");
         }

         ptr = obj.swigCPtr;
         // The flag is cleared first so that the following delete only zeroes swigCPtr and does
         // not free the native object being handed out.
         obj.swigCMemOwn = false;
         obj.delete();
      }

      return ptr;
   }

   /**
    * Converts the error code with swigValue and returns the native int as is.
    */
   public static int translateGeoIpError(@NonNull PKRBuyInRegErrorCode errorCode) {
      return mppokerJNI.Lobby_translateGeoIpError(errorCode.swigValue());
   }

   /**
    * Synchronized so that an explicit delete and the finalizer cannot both free the native object;
    * after the first call swigCPtr is 0 and any later call does nothing.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         // Non-owning wrappers skip the free and only forget the address.
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            mppokerJNI.delete_Lobby(this.swigCPtr);
         }

         // Zeroing the address also marks the wrapper as dead, so getCPtr on it returns 0L.
         this.swigCPtr = 0L;
      }

   }

   /**
    * Runs delete when the garbage collector finalizes the wrapper, as a fallback for callers that
    * never call delete.
    */
   protected void finalize() {
      this.delete();
   }

   /**
    * Request parameters for requestWizardData, stored in a native struct; set the fields through
    * the setters and then pass the object to Lobby.requestWizardData.
    */
   public static class WizardRequestData {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected WizardRequestData(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      /**
       * Allocates a new native struct owned by this wrapper.
       */
      public WizardRequestData() {
         this(mppokerJNI.new_Lobby_WizardRequestData(), true);
      }

      protected static long getCPtr(WizardRequestData obj) {
         return obj == null ? 0L : obj.swigCPtr;
      }

      protected static long swigRelease(WizardRequestData obj) {
         long ptr = 0L;
         if (obj != null) {
            if (!obj.swigCMemOwn) {
               throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
         }

         return ptr;
      }

      public synchronized void delete() {
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               mppokerJNI.delete_Lobby_WizardRequestData(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

      }

      protected void finalize() {
         this.delete();
      }

      /**
       * Wraps the vector field without taking ownership, so deleting the result frees nothing and
       * this object must stay alive while it is used; a native address of 0 gives null.
       */
      public VectorTournSpeedTypes getGameSpeeds() {
         long cPtr = mppokerJNI.Lobby_WizardRequestData_gameSpeeds_get(this.swigCPtr, this);
         return cPtr == 0L ? null : new VectorTournSpeedTypes(cPtr, false);
      }

      /**
       * Same non-owning wrapping as getGameSpeeds: null when the native address is 0, and only
       * valid while this object lives.
       */
      public VectorGameType getGameTypes() {
         long cPtr = mppokerJNI.Lobby_WizardRequestData_gameTypes_get(this.swigCPtr, this);
         return cPtr == 0L ? null : new VectorGameType(cPtr, false);
      }

      /**
       * Same non-owning wrapping as getGameSpeeds; the elements are handled by VectorUInt16.
       */
      public VectorUInt16 getNumberOfPlayers() {
         long cPtr = mppokerJNI.Lobby_WizardRequestData_numberOfPlayers_get(this.swigCPtr, this);
         return cPtr == 0L ? null : new VectorUInt16(cPtr, false);
      }

      /**
       * Reads an int from the native field and maps it to the enum through swigToEnum, so a new
       * enum instance is made on each read and no native memory is shared.
       */
      @NonNull
      public PKRPMFilter getPmFilter() {
         return PKRPMFilter.swigToEnum(mppokerJNI.Lobby_WizardRequestData_pmFilter_get(this.swigCPtr, this));
      }

      /**
       * Non-owning view of the table-type vector field; null when the native address is 0.
       */
      public VectorWizardTableNumTypes getTableNumTypes() {
         long cPtr = mppokerJNI.Lobby_WizardRequestData_tableNumTypes_get(this.swigCPtr, this);
         return cPtr == 0L ? null : new VectorWizardTableNumTypes(cPtr, false);
      }

      /**
       * Enum read through swigToEnum, the same way as getPmFilter.
       */
      @NonNull
      public NGFilterTypes getWizardFilterTypeToCount() {
         return NGFilterTypes.swigToEnum(mppokerJNI.Lobby_WizardRequestData_wizardFilterTypeToCount_get(this.swigCPtr, this));
      }

      @NonNull
      public PKRWizardType getWizardType() {
         return PKRWizardType.swigToEnum(mppokerJNI.Lobby_WizardRequestData_wizardType_get(this.swigCPtr, this));
      }

      /**
       * Passes the vector's address and the vector itself to the native setter; a null vector
       * becomes address 0L through getCPtr, and what the setter does with it is left to native
       * code.
       */
      public void setGameSpeeds(VectorTournSpeedTypes speedTypes) {
         mppokerJNI.Lobby_WizardRequestData_gameSpeeds_set(this.swigCPtr, this, VectorTournSpeedTypes.getCPtr(speedTypes), speedTypes);
      }

      public void setGameTypes(VectorGameType types) {
         mppokerJNI.Lobby_WizardRequestData_gameTypes_set(this.swigCPtr, this, VectorGameType.getCPtr(types), types);
      }

      public void setNumberOfPlayers(VectorUInt16 players) {
         mppokerJNI.Lobby_WizardRequestData_numberOfPlayers_set(this.swigCPtr, this, VectorUInt16.getCPtr(players), players);
      }

      /**
       * Stores the enum's integer from swigValue; a null filter throws NullPointerException before
       * the native call.
       */
      public void setPmFilter(@NonNull PKRPMFilter filter) {
         mppokerJNI.Lobby_WizardRequestData_pmFilter_set(this.swigCPtr, this, filter.swigValue());
      }

      /**
       * Same address-and-object handoff as setGameSpeeds.
       */
      public void setTableNumTypes(VectorWizardTableNumTypes table) {
         mppokerJNI.Lobby_WizardRequestData_tableNumTypes_set(this.swigCPtr, this, VectorWizardTableNumTypes.getCPtr(table), table);
      }

      public void setWizardFilterTypeToCount(@NonNull NGFilterTypes filterType) {
         mppokerJNI.Lobby_WizardRequestData_wizardFilterTypeToCount_set(this.swigCPtr, this, filterType.swigValue());
      }

      /**
       * Stores the wizard type's integer value; the field is read back as an enum through
       * getWizardType.
       */
      public void setWizardType(@NonNull PKRWizardType wizardType) {
         mppokerJNI.Lobby_WizardRequestData_wizardType_set(this.swigCPtr, this, wizardType.swigValue());
      }
   }

   /**
    * Callback object whose methods native code calls; subclass it and override the on-methods to
    * receive lobby events.
    */
   public static class Listener {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Listener(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      /**
       * The native Listener has to exist before the connect call, because the connect step needs
       * its address in swigCPtr.
       */
      public Listener() {
         this(mppokerJNI.new_Lobby_Listener(), true);
         // Links the native listener to this Java object so that native events can call its
         // overridden methods; the two boolean flags are passed to the native side as given.
         mppokerJNI.Lobby_Listener_director_connect(this, this.swigCPtr, true, true);
      }

      protected static long getCPtr(Listener obj) {
         return obj == null ? 0L : obj.swigCPtr;
      }

      /**
       * Same ownership handoff as Lobby.swigRelease: it throws if this wrapper does not own the
       * native object, and otherwise returns the address and leaves the wrapper empty.
       */
      protected static long swigRelease(Listener obj) {
         long ptr = 0L;
         if (obj != null) {
            if (!obj.swigCMemOwn) {
               throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
         }

         return ptr;
      }

      /**
       * Synchronized and idempotent like Lobby.delete; after it runs, native code no longer has a
       * Java-side address for this listener.
       */
      public synchronized void delete() {
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               mppokerJNI.delete_Lobby_Listener(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

      }

      protected void finalize() {
         this.delete();
      }

      /**
       * When the runtime class is exactly Listener, the normal native method is called; for a
       * subclass, which reaches here through super, the explicit variant runs the native base
       * behaviour directly so that the call does not loop back into the subclass override. All
       * other callbacks below follow this same two-way dispatch.
       */
      public void onBrandedLobbiesUpdated(long requestId, VectorLobbyListInfo lobbies) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onBrandedLobbiesUpdated(this.swigCPtr, this, requestId, VectorLobbyListInfo.getCPtr(lobbies), lobbies);
         } else {
            mppokerJNI.Lobby_Listener_onBrandedLobbiesUpdatedSwigExplicitListener(this.swigCPtr, this, requestId, VectorLobbyListInfo.getCPtr(lobbies), lobbies);
         }

      }

      public void onCurrentGamesUpdated() {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onCurrentGamesUpdated(this.swigCPtr, this);
         } else {
            mppokerJNI.Lobby_Listener_onCurrentGamesUpdatedSwigExplicitListener(this.swigCPtr, this);
         }

      }

      /**
       * The three counts go to native code unchanged; Java does not check how totalOpened,
       * totalRequested and unfilledOpened relate to each other.
       */
      public void onCurrentTablesOpened(long totalOpened, long totalRequested, long unfilledOpened) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onCurrentTablesOpened(this.swigCPtr, this, totalOpened, totalRequested, unfilledOpened);
         } else {
            mppokerJNI.Lobby_Listener_onCurrentTablesOpenedSwigExplicitListener(this.swigCPtr, this, totalOpened, totalRequested, unfilledOpened);
         }

      }

      /**
       * Error is passed both as a raw address from getCPtr and as an object, so a null error gives
       * address 0L rather than an exception in Java.
       */
      public void onFailureTableConnection(@NonNull Error error) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onFailureTableConnection(this.swigCPtr, this, Error.getCPtr(error), error);
         } else {
            mppokerJNI.Lobby_Listener_onFailureTableConnectionSwigExplicitListener(this.swigCPtr, this, Error.getCPtr(error), error);
         }

      }

      public void onMainLobbyAvailability() {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onMainLobbyAvailability(this.swigCPtr, this);
         } else {
            mppokerJNI.Lobby_Listener_onMainLobbyAvailabilitySwigExplicitListener(this.swigCPtr, this);
         }

      }

      public void onOpenApplicationURL(@NonNull String data) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onOpenApplicationURL(this.swigCPtr, this, data);
         } else {
            mppokerJNI.Lobby_Listener_onOpenApplicationURLSwigExplicitListener(this.swigCPtr, this, data);
         }

      }

      /**
       * Passes the request id with the branded lobby data's address and object, under the same
       * class-based dispatch as onBrandedLobbiesUpdated.
       */
      public void onOpenBrandedLobby(long requestId, @NonNull BrandedLobbyData lobbyData) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onOpenBrandedLobby(this.swigCPtr, this, requestId, BrandedLobbyData.getCPtr(lobbyData), lobbyData);
         } else {
            mppokerJNI.Lobby_Listener_onOpenBrandedLobbySwigExplicitListener(this.swigCPtr, this, requestId, BrandedLobbyData.getCPtr(lobbyData), lobbyData);
         }

      }

      public void onOpenTable(long requestId, @NonNull String data) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onOpenTable(this.swigCPtr, this, requestId, data);
         } else {
            mppokerJNI.Lobby_Listener_onOpenTableSwigExplicitListener(this.swigCPtr, this, requestId, data);
         }

      }

      public void onOpenTableBuyIn(long requestId, @NonNull String data) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onOpenTableBuyIn(this.swigCPtr, this, requestId, data);
         } else {
            mppokerJNI.Lobby_Listener_onOpenTableBuyInSwigExplicitListener(this.swigCPtr, this, requestId, data);
         }

      }

      public void onOpenTournament(long requestId, @NonNull String data) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onOpenTournament(this.swigCPtr, this, requestId, data);
         } else {
            mppokerJNI.Lobby_Listener_onOpenTournamentSwigExplicitListener(this.swigCPtr, this, requestId, data);
         }

      }

      public void onOpenTournamentError(@NonNull Error error) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onOpenTournamentError(this.swigCPtr, this, Error.getCPtr(error), error);
         } else {
            mppokerJNI.Lobby_Listener_onOpenTournamentErrorSwigExplicitListener(this.swigCPtr, this, Error.getCPtr(error), error);
         }

      }

      /**
       * PlayersStats travels as address and object; this is the callback paired in name with
       * Lobby.requestPlayersStats.
       */
      public void onPlayersStatsUpdated(long requestId, @NonNull PlayersStats playersStats) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onPlayersStatsUpdated(this.swigCPtr, this, requestId, PlayersStats.getCPtr(playersStats), playersStats);
         } else {
            mppokerJNI.Lobby_Listener_onPlayersStatsUpdatedSwigExplicitListener(this.swigCPtr, this, requestId, PlayersStats.getCPtr(playersStats), playersStats);
         }

      }

      public void onPoolBlockStateUpdated() {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onPoolBlockStateUpdated(this.swigCPtr, this);
         } else {
            mppokerJNI.Lobby_Listener_onPoolBlockStateUpdatedSwigExplicitListener(this.swigCPtr, this);
         }

      }

      public void onProgressivePlusUpdated() {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onProgressivePlusUpdated(this.swigCPtr, this);
         } else {
            mppokerJNI.Lobby_Listener_onProgressivePlusUpdatedSwigExplicitListener(this.swigCPtr, this);
         }

      }

      public void onRingGamesLobbyAvailability() {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onRingGamesLobbyAvailability(this.swigCPtr, this);
         } else {
            mppokerJNI.Lobby_Listener_onRingGamesLobbyAvailabilitySwigExplicitListener(this.swigCPtr, this);
         }

      }

      /**
       * The ticket vector is passed by address, and a null vector becomes 0L.
       */
      public void onTournamentTickets(long requestId, VectorTournamentTicketInfo data) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onTournamentTickets(this.swigCPtr, this, requestId, VectorTournamentTicketInfo.getCPtr(data), data);
         } else {
            mppokerJNI.Lobby_Listener_onTournamentTicketsSwigExplicitListener(this.swigCPtr, this, requestId, VectorTournamentTicketInfo.getCPtr(data), data);
         }

      }

      public void onTournamentTicketsError(@NonNull Error error) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onTournamentTicketsError(this.swigCPtr, this, Error.getCPtr(error), error);
         } else {
            mppokerJNI.Lobby_Listener_onTournamentTicketsErrorSwigExplicitListener(this.swigCPtr, this, Error.getCPtr(error), error);
         }

      }

      /**
       * Carries the wizard items for a request; each WizardItem inside can be read through its
       * getters.
       */
      public void onWizardData(long requestId, VectorWizardItem data) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onWizardData(this.swigCPtr, this, requestId, VectorWizardItem.getCPtr(data), data);
         } else {
            mppokerJNI.Lobby_Listener_onWizardDataSwigExplicitListener(this.swigCPtr, this, requestId, VectorWizardItem.getCPtr(data), data);
         }

      }

      public void onWizardError(@NonNull Error error) {
         if (this.getClass() == Listener.class) {
            mppokerJNI.Lobby_Listener_onWizardError(this.swigCPtr, this, Error.getCPtr(error), error);
         } else {
            mppokerJNI.Lobby_Listener_onWizardErrorSwigExplicitListener(this.swigCPtr, this, Error.getCPtr(error), error);
         }

      }

      /**
       * Clears ownership before delete, so the native listener is only forgotten and not freed;
       * swigCPtr ends up 0.
       */
      protected void swigDirectorDisconnect() {
         this.swigCMemOwn = false;
         this.delete();
      }

      /**
       * Flips the Java flag and tells the native side in the same call, so that native code rather
       * than delete becomes responsible for freeing the listener.
       */
      public void swigReleaseOwnership() {
         this.swigCMemOwn = false;
         mppokerJNI.Lobby_Listener_change_ownership(this, this.swigCPtr, false);
      }

      /**
       * The reverse of swigReleaseOwnership: after this, delete or finalization frees the native
       * listener again.
       */
      public void swigTakeOwnership() {
         this.swigCMemOwn = true;
         mppokerJNI.Lobby_Listener_change_ownership(this, this.swigCPtr, true);
      }
   }

   /**
    * One entry of the vector returned by getBrandedLobbyInfo, with its fields read and written
    * through the native struct.
    */
   public static class LobbyListInfo {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected LobbyListInfo(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      public LobbyListInfo() {
         this(mppokerJNI.new_Lobby_LobbyListInfo(), true);
      }

      /**
       * Null-tolerant raw-address accessor, used where vectors of this type pass elements to
       * native code.
       */
      protected static long getCPtr(LobbyListInfo obj) {
         return obj == null ? 0L : obj.swigCPtr;
      }

      protected static long swigRelease(LobbyListInfo obj) {
         long ptr = 0L;
         if (obj != null) {
            if (!obj.swigCMemOwn) {
               throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
         }

         return ptr;
      }

      /**
       * Frees the native struct only when owned, then zeroes the address so that repeated calls do
       * nothing.
       */
      public synchronized void delete() {
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               mppokerJNI.delete_Lobby_LobbyListInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

      }

      protected void finalize() {
         this.delete();
      }

      /**
       * Each call fetches the string again from native memory; nothing is cached in Java.
       */
      @NonNull
      public String getDisplayName() {
         return mppokerJNI.Lobby_LobbyListInfo_displayName_get(this.swigCPtr, this);
      }

      public int getGameCount() {
         return mppokerJNI.Lobby_LobbyListInfo_gameCount_get(this.swigCPtr, this);
      }

      public boolean getHasGames() {
         return mppokerJNI.Lobby_LobbyListInfo_hasGames_get(this.swigCPtr, this);
      }

      @NonNull
      public String getListId() {
         return mppokerJNI.Lobby_LobbyListInfo_listId_get(this.swigCPtr, this);
      }

      public void setDisplayName(@NonNull String displayName) {
         mppokerJNI.Lobby_LobbyListInfo_displayName_set(this.swigCPtr, this, displayName);
      }

      /**
       * The int is stored as given, with no range check in Java.
       */
      public void setGameCount(int gameCount) {
         mppokerJNI.Lobby_LobbyListInfo_gameCount_set(this.swigCPtr, this, gameCount);
      }

      public void setHasGames(boolean hasGames) {
         mppokerJNI.Lobby_LobbyListInfo_hasGames_set(this.swigCPtr, this, hasGames);
      }

      public void setListId(@NonNull String listId) {
         mppokerJNI.Lobby_LobbyListInfo_listId_set(this.swigCPtr, this, listId);
      }
   }

   /**
    * Counts sent to onPlayersStatsUpdated; each getter reads the native field on every call.
    */
   public static class PlayersStats {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected PlayersStats(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      public PlayersStats() {
         this(mppokerJNI.new_Lobby_PlayersStats(), true);
      }

      protected static long getCPtr(PlayersStats obj) {
         return obj == null ? 0L : obj.swigCPtr;
      }

      /**
       * Same ownership handoff as the other wrappers, throwing if the memory is not owned.
       */
      protected static long swigRelease(PlayersStats obj) {
         long ptr = 0L;
         if (obj != null) {
            if (!obj.swigCMemOwn) {
               throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
         }

         return ptr;
      }

      public synchronized void delete() {
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               mppokerJNI.delete_Lobby_PlayersStats(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

      }

      protected void finalize() {
         this.delete();
      }

      /**
       * The count comes back as a Java long because the native getter returns one; no conversion
       * happens here.
       */
      public long getNumTables() {
         return mppokerJNI.Lobby_PlayersStats_numTables_get(this.swigCPtr, this);
      }

      public long getNumTourns() {
         return mppokerJNI.Lobby_PlayersStats_numTourns_get(this.swigCPtr, this);
      }

      public long getNumUsers() {
         return mppokerJNI.Lobby_PlayersStats_numUsers_get(this.swigCPtr, this);
      }

      public void setNumTables(long numTables) {
         mppokerJNI.Lobby_PlayersStats_numTables_set(this.swigCPtr, this, numTables);
      }

      public void setNumTourns(long numTourns) {
         mppokerJNI.Lobby_PlayersStats_numTourns_set(this.swigCPtr, this, numTourns);
      }

      public void setNumUsers(long numUsers) {
         mppokerJNI.Lobby_PlayersStats_numUsers_set(this.swigCPtr, this, numUsers);
      }
   }

   /**
    * Data for a branded lobby, received through onOpenBrandedLobby; three of its fields are
    * strings and one is a tile-list enum.
    */
   public static class BrandedLobbyData {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected BrandedLobbyData(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      public BrandedLobbyData() {
         this(mppokerJNI.new_Lobby_BrandedLobbyData(), true);
      }

      protected static long getCPtr(BrandedLobbyData obj) {
         return obj == null ? 0L : obj.swigCPtr;
      }

      protected static long swigRelease(BrandedLobbyData obj) {
         long ptr = 0L;
         if (obj != null) {
            if (!obj.swigCMemOwn) {
               throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
         }

         return ptr;
      }

      public synchronized void delete() {
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               mppokerJNI.delete_Lobby_BrandedLobbyData(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

      }

      protected void finalize() {
         this.delete();
      }

      @NonNull
      public String getImageResId() {
         return mppokerJNI.Lobby_BrandedLobbyData_imageResId_get(this.swigCPtr, this);
      }

      @NonNull
      public String getLogoResId() {
         return mppokerJNI.Lobby_BrandedLobbyData_logoResId_get(this.swigCPtr, this);
      }

      @NonNull
      public PKRTileListType getTileListType() {
         // The stored int is mapped back to PKRTileListType through swigToEnum on every read.
         return PKRTileListType.swigToEnum(mppokerJNI.Lobby_BrandedLobbyData_tileListType_get(this.swigCPtr, this));
      }

      @NonNull
      public String getTitle() {
         return mppokerJNI.Lobby_BrandedLobbyData_title_get(this.swigCPtr, this);
      }

      public void setImageResId(@NonNull String imageResId) {
         mppokerJNI.Lobby_BrandedLobbyData_imageResId_set(this.swigCPtr, this, imageResId);
      }

      public void setLogoResId(@NonNull String logoResId) {
         mppokerJNI.Lobby_BrandedLobbyData_logoResId_set(this.swigCPtr, this, logoResId);
      }

      /**
       * Writes the enum's integer from swigValue; a null value throws NullPointerException in
       * Java.
       */
      public void setTileListType(@NonNull PKRTileListType tileListType) {
         mppokerJNI.Lobby_BrandedLobbyData_tileListType_set(this.swigCPtr, this, tileListType.swigValue());
      }

      public void setTitle(@NonNull String title) {
         mppokerJNI.Lobby_BrandedLobbyData_title_set(this.swigCPtr, this, title);
      }
   }

   /**
    * One result row of wizard data; count, rawData and the filter type have paired setters, while
    * game speed, game type, player count and table type are read only through native method calls.
    */
   public static class WizardItem {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected WizardItem(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      public WizardItem() {
         this(mppokerJNI.new_Lobby_WizardItem(), true);
      }

      protected static long getCPtr(WizardItem obj) {
         return obj == null ? 0L : obj.swigCPtr;
      }

      protected static long swigRelease(WizardItem obj) {
         long ptr = 0L;
         if (obj != null) {
            if (!obj.swigCMemOwn) {
               throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
         }

         return ptr;
      }

      public synchronized void delete() {
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               mppokerJNI.delete_Lobby_WizardItem(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

      }

      protected void finalize() {
         this.delete();
      }

      /**
       * Direct read of the native count field, which setCount writes.
       */
      public long getCount() {
         return mppokerJNI.Lobby_WizardItem_count_get(this.swigCPtr, this);
      }

      /**
       * Calls a native method rather than a field getter, and the integer it returns is mapped to
       * the enum here.
       */
      public NGTournSpeedTypes getGameSpeed() {
         return NGTournSpeedTypes.swigToEnum(mppokerJNI.Lobby_WizardItem_getGameSpeed(this.swigCPtr, this));
      }

      public PKRGameType getGameType() {
         return PKRGameType.swigToEnum(mppokerJNI.Lobby_WizardItem_getGameType(this.swigCPtr, this));
      }

      /**
       * Computed by a native method call; there is no matching setter, so it changes only as the
       * native side allows.
       */
      public int getNumberOfPlayers() {
         return mppokerJNI.Lobby_WizardItem_getNumberOfPlayers(this.swigCPtr, this);
      }

      /**
       * Returns the raw native value as a long; setRawData writes the same field.
       */
      public long getRawData() {
         return mppokerJNI.Lobby_WizardItem_rawData_get(this.swigCPtr, this);
      }

      public NGTableNumTypes getTableNumType() {
         return NGTableNumTypes.swigToEnum(mppokerJNI.Lobby_WizardItem_getTableNumType(this.swigCPtr, this));
      }

      /**
       * Reads the stored filter type as an enum, the counterpart of setWizardFilterTypeToCount.
       */
      @NonNull
      public NGFilterTypes getWizardFilterTypeToCount() {
         return NGFilterTypes.swigToEnum(mppokerJNI.Lobby_WizardItem_wizardFilterTypeToCount_get(this.swigCPtr, this));
      }

      public void setCount(long count) {
         mppokerJNI.Lobby_WizardItem_count_set(this.swigCPtr, this, count);
      }

      public void setRawData(long rawData) {
         mppokerJNI.Lobby_WizardItem_rawData_set(this.swigCPtr, this, rawData);
      }

      public void setWizardFilterTypeToCount(@NonNull NGFilterTypes filterType) {
         mppokerJNI.Lobby_WizardItem_wizardFilterTypeToCount_set(this.swigCPtr, this, filterType.swigValue());
      }
   }

   /**
    * One ticket inside the vector given to onTournamentTickets; every field is kept in native
    * memory and read or written one call at a time.
    */
   public static class TournamentTicketInfo {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected TournamentTicketInfo(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      public TournamentTicketInfo() {
         this(mppokerJNI.new_Lobby_TournamentTicketInfo(), true);
      }

      protected static long getCPtr(TournamentTicketInfo obj) {
         return obj == null ? 0L : obj.swigCPtr;
      }

      protected static long swigRelease(TournamentTicketInfo obj) {
         long ptr = 0L;
         if (obj != null) {
            if (!obj.swigCMemOwn) {
               throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
         }

         return ptr;
      }

      public synchronized void delete() {
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               mppokerJNI.delete_Lobby_TournamentTicketInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

      }

      protected void finalize() {
         this.delete();
      }

      @NonNull
      public String getCurrency() {
         return mppokerJNI.Lobby_TournamentTicketInfo_currency_get(this.swigCPtr, this);
      }

      /**
       * Returned exactly as stored natively; no unit or conversion is applied in Java.
       */
      public long getExpireAt() {
         return mppokerJNI.Lobby_TournamentTicketInfo_expireAt_get(this.swigCPtr, this);
      }

      public long getIssued() {
         return mppokerJNI.Lobby_TournamentTicketInfo_issued_get(this.swigCPtr, this);
      }

      /**
       * Reads a native boolean field, written through setMultiTourn.
       */
      public boolean getMultiTourn() {
         return mppokerJNI.Lobby_TournamentTicketInfo_multiTourn_get(this.swigCPtr, this);
      }

      public long getPppNumber() {
         return mppokerJNI.Lobby_TournamentTicketInfo_pppNumber_get(this.swigCPtr, this);
      }

      public long getPrice() {
         return mppokerJNI.Lobby_TournamentTicketInfo_price_get(this.swigCPtr, this);
      }

      public long getTicketId() {
         return mppokerJNI.Lobby_TournamentTicketInfo_ticketId_get(this.swigCPtr, this);
      }

      @NonNull
      public String getTicketName() {
         return mppokerJNI.Lobby_TournamentTicketInfo_ticketName_get(this.swigCPtr, this);
      }

      public long getTournNumber() {
         return mppokerJNI.Lobby_TournamentTicketInfo_tournNumber_get(this.swigCPtr, this);
      }

      public void setCurrency(@NonNull String currency) {
         mppokerJNI.Lobby_TournamentTicketInfo_currency_set(this.swigCPtr, this, currency);
      }

      /**
       * Stores the value as given, with no validation in Java; the same holds for every numeric
       * setter below.
       */
      public void setExpireAt(long expireAt) {
         mppokerJNI.Lobby_TournamentTicketInfo_expireAt_set(this.swigCPtr, this, expireAt);
      }

      public void setIssued(long issued) {
         mppokerJNI.Lobby_TournamentTicketInfo_issued_set(this.swigCPtr, this, issued);
      }

      public void setMultiTourn(boolean multiTourn) {
         mppokerJNI.Lobby_TournamentTicketInfo_multiTourn_set(this.swigCPtr, this, multiTourn);
      }

      public void setPppNumber(long pppNumber) {
         mppokerJNI.Lobby_TournamentTicketInfo_pppNumber_set(this.swigCPtr, this, pppNumber);
      }

      public void setPrice(long price) {
         mppokerJNI.Lobby_TournamentTicketInfo_price_set(this.swigCPtr, this, price);
      }

      public void setTicketId(long ticketId) {
         mppokerJNI.Lobby_TournamentTicketInfo_ticketId_set(this.swigCPtr, this, ticketId);
      }

      /**
       * The name string is handed to native code as it is; a null string is not rejected in Java.
       */
      public void setTicketName(@NonNull String ticketName) {
         mppokerJNI.Lobby_TournamentTicketInfo_ticketName_set(this.swigCPtr, this, ticketName);
      }

      public void setTournNumber(long tournNumber) {
         mppokerJNI.Lobby_TournamentTicketInfo_tournNumber_set(this.swigCPtr, this, tournNumber);
      }
   }
}
