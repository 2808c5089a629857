/*
 * Binds three tournament auto-rebuy type constants to integers supplied by mppokerJNI getters
 * during class initialization. swigToEnum converts such an integer back by linear search, and
 * swigValue() returns it for the outward direction.
 */
package com.elmedor.mppoker;

public enum PKRAutoRebuyTypeInTourn {
  PKRARIT_Whenever(mppokerJNI.PKRARIT_Whenever_get()),
  PKRARIT_Single(mppokerJNI.PKRARIT_Single_get()),
  PKRARIT_Double(mppokerJNI.PKRARIT_Double_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PKRAutoRebuyTypeInTourn swigToEnum(int swigValue) {
    PKRAutoRebuyTypeInTourn[] swigValues = PKRAutoRebuyTypeInTourn.class.getEnumConstants();
    for (PKRAutoRebuyTypeInTourn swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An integer matching none of the three constants yields PKRARIT_Whenever.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyTypeInTourn() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyTypeInTourn(int swigValue) {
    // Advances the shared counter past this value: building with 7 leaves SwigNext.next at 8,
    // which an argument-less constructor declared afterwards would take.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PKRAutoRebuyTypeInTourn(PKRAutoRebuyTypeInTourn swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
