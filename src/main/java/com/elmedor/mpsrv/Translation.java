/*
 * Provides static lookups into native translation and location data. The translate overloads take
 * a key plus zero to five string parameters, and each one reaches its own native overload. The
 * fixed getters return single message strings, while cities, countries, regions and
 * taxCommunitiesESList return native vectors. Those vectors are wrapped with ownership true, so
 * the caller's wrapper frees them. None of the static methods read the instance pointer.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Translation {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Translation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Six-string form, mapped to __SWIG_0. Each shorter overload drops one trailing parameter and
   * moves up one native index, ending at __SWIG_5 for the key alone.
   */
  public static String translate(@NonNull String key, @NonNull String param0, @NonNull String param1, @NonNull String param2, @NonNull String param3, @NonNull String param4) {
    return mpsrvJNI.Translation_translate__SWIG_0(key, param0, param1, param2, param3, param4);
  }

  public Translation() {
    this(mpsrvJNI.new_Translation(), true);
  }

  public static String translate(@NonNull String key, @NonNull String param0, @NonNull String param1, @NonNull String param2, @NonNull String param3) {
    return mpsrvJNI.Translation_translate__SWIG_1(key, param0, param1, param2, param3);
  }

  public static String translate(@NonNull String key, @NonNull String param0, @NonNull String param1, @NonNull String param2) {
    return mpsrvJNI.Translation_translate__SWIG_2(key, param0, param1, param2);
  }

  public static String translate(@NonNull String key, @NonNull String param0, @NonNull String param1) {
    return mpsrvJNI.Translation_translate__SWIG_3(key, param0, param1);
  }

  public static String translate(@NonNull String key, @NonNull String param0) {
    return mpsrvJNI.Translation_translate__SWIG_4(key, param0);
  }

  public static String translate(@NonNull String key) {
    return mpsrvJNI.Translation_translate__SWIG_5(key);
  }

  public static VectorCityDescription cities(@NonNull String hrefGoTag, @NonNull String cc) {
    // Both strings pass unchanged to native code. The returned vector belongs to the new wrapper.
    return new VectorCityDescription(mpsrvJNI.Translation_cities(hrefGoTag, cc), true);
  }

  public static VectorCountryDescription countries() {
    return new VectorCountryDescription(mpsrvJNI.Translation_countries(), true);
  }

  public static String getAMLSuspendedError() {
    return mpsrvJNI.Translation_getAMLSuspendedError();
  }

  public static String getAccumulatedBuyInLimitsTitle() {
    return mpsrvJNI.Translation_getAccumulatedBuyInLimitsTitle();
  }

  public static String getBannedByRegulatorMessage() {
    return mpsrvJNI.Translation_getBannedByRegulatorMessage();
  }

  protected static long getCPtr(Translation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static String getDateOfBirthLoginMessage() {
    return mpsrvJNI.Translation_getDateOfBirthLoginMessage();
  }

  public static String getEmailValidationWarning() {
    return mpsrvJNI.Translation_getEmailValidationWarning();
  }

  public static String getGamblingProblemWarningMessage() {
    return mpsrvJNI.Translation_getGamblingProblemWarningMessage();
  }

  public static String getMigrationWarning() {
    return mpsrvJNI.Translation_getMigrationWarning();
  }

  public static String getPeriodicReminderSettingItem() {
    return mpsrvJNI.Translation_getPeriodicReminderSettingItem();
  }

  public static String getPlayingGameWarningMessage() {
    return mpsrvJNI.Translation_getPlayingGameWarningMessage();
  }

  public static String getStrongAuthMessage() {
    return mpsrvJNI.Translation_getStrongAuthMessage();
  }

  public static String parseTags(@NonNull String str) {
    return mpsrvJNI.Translation_parseTags(str);
  }

  public static String rawTranslate(@Nullable String translation_key) {
    return mpsrvJNI.Translation_rawTranslate(translation_key);
  }

  public static VectorRegionDescription regions(@NonNull String cc) {
    return new VectorRegionDescription(mpsrvJNI.Translation_regions(cc), true);
  }

  /**
   * Throws unless the wrapper owns its object. Otherwise it clears ownership so that delete zeroes
   * the pointer without freeing, and returns the old value.
   */
  protected static long swigRelease(Translation obj) {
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

  public static VectorTaxCommunityES taxCommunitiesESList() {
    return new VectorTaxCommunityES(mpsrvJNI.Translation_taxCommunitiesESList(), true);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the native free happens only while the pointer is nonzero and
   * owned, and the pointer is zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Translation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
