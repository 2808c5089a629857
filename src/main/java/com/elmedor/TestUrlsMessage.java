package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Arrays;

import kotlin.jvm.functions.Function0;

/**
 * Log text listing TEST_URLS in Arrays.toString form, as bracketed comma-separated entries.
 */
final class TestUrlsMessage extends Lambda implements Function0 {
   public static final TestUrlsMessage INSTANCE = new TestUrlsMessage();

   TestUrlsMessage() {
      super(0);
   }

   @Override
   public final String invoke() {
      StringBuilder builder = new StringBuilder();
      builder.append("Test Version Urls: ");
      builder.append(Arrays.toString(UpdateUrlsConfig.TEST_URLS));
      return builder.toString();
   }
}
