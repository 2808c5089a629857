/*
 * Shared zero-argument lambda that supplies a fixed warning text for when no update URL list has
 * been saved in preferences yet.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class MissingUrlsMessage extends Lambda implements Function0 {
   public static final MissingUrlsMessage INSTANCE = new MissingUrlsMessage();

   MissingUrlsMessage() {
      super(0);
   }

   @Override
   public final String invoke() {
      return "There are no \'update_urls\' in Shared prefs yet";
   }
}
