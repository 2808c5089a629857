/*
 * Enumerates thirty-one boolean setting keys, each bound to an integer fetched through its own
 * mppokerJNI getter when the enum class initializes. swigValue() supplies the key's integer for
 * outgoing calls, and swigToEnum decodes an incoming integer by checking the constants one after
 * another. Declaration order affects only that search and the fallback, not which integer a
 * constant carries.
 */
package com.elmedor.mppoker;

public enum PKRBooleanPropertyType {
  PKRBPT_Unknown(mppokerJNI.PKRBPT_Unknown_get()),
  PKRBPT_PlayMoneyLobby(mppokerJNI.PKRBPT_PlayMoneyLobby_get()),
  PKRBPT_HideFromSearch(mppokerJNI.PKRBPT_HideFromSearch_get()),
  PKRBPT_AutoUnregisterSNG(mppokerJNI.PKRBPT_AutoUnregisterSNG_get()),
  PKRBPT_ShowBetSliderShortcuts(mppokerJNI.PKRBPT_ShowBetSliderShortcuts_get()),
  PKRBPT_DealerMessages(mppokerJNI.PKRBPT_DealerMessages_get()),
  PKRBPT_PlayerMessages(mppokerJNI.PKRBPT_PlayerMessages_get()),
  PKRBPT_FourColorDeck(mppokerJNI.PKRBPT_FourColorDeck_get()),
  PKRBPT_AutoMuckHands(mppokerJNI.PKRBPT_AutoMuckHands_get()),
  PKRBPT_AskToWaitBBOnPMTables(mppokerJNI.PKRBPT_AskToWaitBBOnPMTables_get()),
  PKRBPT_TableAmbientSound(mppokerJNI.PKRBPT_TableAmbientSound_get()),
  PKRBPT_AutoRebuyCashGames(mppokerJNI.PKRBPT_AutoRebuyCashGames_get()),
  PKRBPT_AllInCashOutEnabled(mppokerJNI.PKRBPT_AllInCashOutEnabled_get()),
  PKRBPT_ShowStackInBBCashGames(mppokerJNI.PKRBPT_ShowStackInBBCashGames_get()),
  PKRBPT_ShowStackInBBTournaments(mppokerJNI.PKRBPT_ShowStackInBBTournaments_get()),
  PKRBPT_AutoAddOnInTourn(mppokerJNI.PKRBPT_AutoAddOnInTourn_get()),
  PKRBPT_AutoRebuyInTourn(mppokerJNI.PKRBPT_AutoRebuyInTourn_get()),
  PKRBPT_ThrowablesEnabled(mppokerJNI.PKRBPT_ThrowablesEnabled_get()),
  PKRBPT_TableAmbientAnimation(mppokerJNI.PKRBPT_TableAmbientAnimation_get()),
  PKRBPT_SideGameEnabled(mppokerJNI.PKRBPT_SideGameEnabled_get()),
  PKRBPT_ShowPrestige(mppokerJNI.PKRBPT_ShowPrestige_get()),
  PKRBPT_VideoChatEnabled(mppokerJNI.PKRBPT_VideoChatEnabled_get()),
  PKRBPT_ShowStackInBB(mppokerJNI.PKRBPT_ShowStackInBB_get()),
  PKRBPT_AutoSwitchTables(mppokerJNI.PKRBPT_AutoSwitchTables_get()),
  PKRBPT_FeltColorEnabled(mppokerJNI.PKRBPT_FeltColorEnabled_get()),
  PKRBPT_CardAnimation(mppokerJNI.PKRBPT_CardAnimation_get()),
  PKRBPT_CardSorting(mppokerJNI.PKRBPT_CardSorting_get()),
  PKRBPT_WinHandAnimation(mppokerJNI.PKRBPT_WinHandAnimation_get()),
  PKRBPT_RabbitHunt(mppokerJNI.PKRBPT_RabbitHunt_get()),
  PKRBPT_ColorCodedStacksCash(mppokerJNI.PKRBPT_ColorCodedStacksCash_get()),
  PKRBPT_ColorCodedStacksTourn(mppokerJNI.PKRBPT_ColorCodedStacksTourn_get());

  /**
   * Returns the integer fixed at construction; it need not equal ordinal(), since the getters
   * decide it.
   */
  public final int swigValue() {
    return swigValue;
  }

  public static PKRBooleanPropertyType swigToEnum(int swigValue) {
    // getEnumConstants hands back an array with all thirty-one constants on each call, so a lookup
    // may compare up to thirty-one values before finding or missing the match.
    PKRBooleanPropertyType[] swigValues = PKRBooleanPropertyType.class.getEnumConstants();
    for (PKRBooleanPropertyType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // When the integer matches no key, PKRBPT_Unknown, the first declared constant, is returned
    // instead of throwing.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRBooleanPropertyType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRBooleanPropertyType(int swigValue) {
    // Records the getter's integer and sets SwigNext.next to one past it, e.g. 12 leaves the
    // counter at 13.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRBooleanPropertyType(PKRBooleanPropertyType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Kept in a nested holder because an enum constructor cannot touch the enum's own non-constant
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
