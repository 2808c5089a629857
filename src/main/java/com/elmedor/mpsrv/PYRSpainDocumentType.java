/*
 * Converts the document type to and from its native int code. Its single constant has code 0, so
 * swigToEnum returns PYRSDT_NationalId for any input.
 */
package com.elmedor.mpsrv;

/**
 * The first constant is the fallback of swigToEnum for a value no constant has.
 */
public enum PYRSpainDocumentType {
  PYRSDT_NationalId(0);

  public final int swigValue() {
    return swigValue;
  }

  public static PYRSpainDocumentType swigToEnum(int swigValue) {
    PYRSpainDocumentType[] swigValues = PYRSpainDocumentType.class.getEnumConstants();
    for (PYRSpainDocumentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private PYRSpainDocumentType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PYRSpainDocumentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's code, making an alias, and moves the counter past it just as an
   * explicit code does.
   */
  @SuppressWarnings("unused")
  private PYRSpainDocumentType(PYRSpainDocumentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
