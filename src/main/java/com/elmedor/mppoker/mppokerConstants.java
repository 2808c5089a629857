/*
 * Shared integer constants. The first four are literal compile-time constants that get inlined at
 * their use sites. The NUM_NG_* counts are read once from mppokerJNI getters when the interface is
 * initialized.
 */
package com.elmedor.mppoker;

public interface mppokerConstants {
  int PYRBroadcastRequestId = 0;
  int PYRCashierEmptyData = -1;
  int PYRInvalidTime = -1;
  int PYRNotInServiceRequestId = -1;
  int NUM_NG_BUYIN_TYPES = mppokerJNI.NUM_NG_BUYIN_TYPES_get();
  int NUM_NG_SPEED_TYPES = mppokerJNI.NUM_NG_SPEED_TYPES_get();
  int NUM_NG_TOURN_TYPES = mppokerJNI.NUM_NG_TOURN_TYPES_get();
  int NUM_NG_CURRENCY_TYPES = mppokerJNI.NUM_NG_CURRENCY_TYPES_get();
  int NUM_NG_TABLE_SIZE_TYPES = mppokerJNI.NUM_NG_TABLE_SIZE_TYPES_get();
  int NUM_NG_VARIANT_TYPES = mppokerJNI.NUM_NG_VARIANT_TYPES_get();
  int NUM_NG_TABLE_NUM_TYPES = mppokerJNI.NUM_NG_TABLE_NUM_TYPES_get();
  int NUM_NG_TABLE_VARIANT_TYPES = mppokerJNI.NUM_NG_TABLE_VARIANT_TYPES_get();
}
