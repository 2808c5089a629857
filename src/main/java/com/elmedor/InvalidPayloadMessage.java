/*
 * Shared zero-argument lambda that returns a fixed log text saying the update_urls entry in the
 * ACMS payload is invalid or missing.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class InvalidPayloadMessage extends Lambda implements Function0 {
   public static final InvalidPayloadMessage INSTANCE = new InvalidPayloadMessage();

   InvalidPayloadMessage() {
      super(0);
   }

   @Override
   public final String invoke() {
      return "Invalid or missing \'update_urls\' in the ACMS payload";
   }
}
