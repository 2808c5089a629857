package com.elmedor;

/**
 * Receives one String result per call, with no rule shown on null values.
 */
public interface StringCallback {
   void onResult(String value);
}
