/*
 * Shared zero-argument lambda that returns a fixed log text saying no stored update URLs exist and
 * the resource file is read instead.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class NoStoredUrlsMessage extends Lambda implements Function0 {
   public static final NoStoredUrlsMessage INSTANCE = new NoStoredUrlsMessage();

   NoStoredUrlsMessage() {
      super(0);
   }

   @Override
   public final String invoke() {
      return "There are no update URLs stored in Shared prefs. Reading them from the resource file.";
   }
}
