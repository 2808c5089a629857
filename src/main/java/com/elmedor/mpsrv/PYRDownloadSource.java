/*
 * Maps download-source integer codes to enum constants and back: swigValue() gives a constant's
 * code, and swigToEnum searches the constants for a matching code.
 */
package com.elmedor.mpsrv;

public enum PYRDownloadSource {
  PYRD_AppStore(0),
  PYRD_ElmeDor(1),
  PYRD_GooglePlay(2),
  PYRD_Amazon(4),
  PYRD_Samsung(8),
  PYRD_Yandex(16);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRDownloadSource swigToEnum(int swigValue) {
    PYRDownloadSource[] swigValues = PYRDownloadSource.class.getEnumConstants();
    for (PYRDownloadSource swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // With no exact match this falls back to PYRD_AppStore, the constant declared first; because
    // matching is exact, an OR-ed code such as 6 (GooglePlay 2 | Amazon 4) also returns
    // PYRD_AppStore.
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRDownloadSource() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRDownloadSource(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PYRDownloadSource(PYRDownloadSource swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
