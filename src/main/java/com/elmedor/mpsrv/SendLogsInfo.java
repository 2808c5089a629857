/*
 * Wraps a native record of five string fields. Each field is read and written straight through
 * mpsrvJNI with no Java-side copy, so every getter returns the native value at the time of the
 * call. The public constructor allocates and owns the native object. delete() frees it once, and
 * finalize() calls delete() as a fallback.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class SendLogsInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SendLogsInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public SendLogsInfo() {
    this(mpsrvJNI.new_SendLogsInfo(), true);
  }

  protected static long getCPtr(SendLogsInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws RuntimeException when this wrapper does not own its memory. On success it returns the
   * pointer and leaves the wrapper with pointer 0 and no ownership. A null argument returns 0.
   */
  protected static long swigRelease(SendLogsInfo obj) {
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
        mpsrvJNI.delete_SendLogsInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * After delete() or swigRelease(), these accessors pass pointer 0 to native code.
   */
  public @NonNull String getArchivePath() { return mpsrvJNI.SendLogsInfo_archivePath_get(swigCPtr, this); }
  public @NonNull String getAttachmentName() { return mpsrvJNI.SendLogsInfo_attachmentName_get(swigCPtr, this); }
  public @NonNull String getMailTo() { return mpsrvJNI.SendLogsInfo_mailTo_get(swigCPtr, this); }
  public @NonNull String getMessage() { return mpsrvJNI.SendLogsInfo_message_get(swigCPtr, this); }
  public @NonNull String getSubject() { return mpsrvJNI.SendLogsInfo_subject_get(swigCPtr, this); }
  public void setArchivePath(@NonNull String value) { mpsrvJNI.SendLogsInfo_archivePath_set(swigCPtr, this, value); }
  public void setAttachmentName(@NonNull String value) { mpsrvJNI.SendLogsInfo_attachmentName_set(swigCPtr, this, value); }
  public void setMailTo(@NonNull String value) { mpsrvJNI.SendLogsInfo_mailTo_set(swigCPtr, this, value); }
  public void setMessage(@NonNull String value) { mpsrvJNI.SendLogsInfo_message_set(swigCPtr, this, value); }
  public void setSubject(@NonNull String value) { mpsrvJNI.SendLogsInfo_subject_set(swigCPtr, this, value); }

}
