/*
 * Holds four enum constants paired with integer codes fetched through mppokerJNI at class
 * initialization, so the codes follow whatever those getters return; swigToEnum looks a code up.
 */
package com.elmedor.mppoker;

public enum NGTableNumTypes {
  NGTableNum_HeadToHead(mppokerJNI.NGTableNum_HeadToHead_get()),
  NGTableNum_Single(mppokerJNI.NGTableNum_Single_get()),
  NGTableNum_Multi(mppokerJNI.NGTableNum_Multi_get()),
  NGTableNum_Last(mppokerJNI.NGTableNum_Last_get());

  public final int swigValue() {
    return swigValue;
  }

  public static NGTableNumTypes swigToEnum(int swigValue) {
    NGTableNumTypes[] swigValues = NGTableNumTypes.class.getEnumConstants();
    for (NGTableNumTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Unknown values fall back to the first constant
    return swigValues[0];
  }

  @SuppressWarnings("unused")
  private NGTableNumTypes() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NGTableNumTypes(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter to one past this code means a later constant built by the no-argument
    // constructor would continue from here: after code 2 it would get 3.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NGTableNumTypes(NGTableNumTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
