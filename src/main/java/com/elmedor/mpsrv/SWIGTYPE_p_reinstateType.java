/*
 * Holds an opaque native pointer with no ownership and no delete. swigRelease() just returns the
 * pointer, and the constructor ignores its second argument.
 */
package com.elmedor.mpsrv;

public class SWIGTYPE_p_reinstateType {
  private transient long swigCPtr;

  protected SWIGTYPE_p_reinstateType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_reinstateType() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_reinstateType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(SWIGTYPE_p_reinstateType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
