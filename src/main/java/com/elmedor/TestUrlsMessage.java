/*
 * Shared zero-argument lambda that builds a log line listing the test update URLs from the build
 * config via Arrays.toString, e.g. "Test Version Urls: [a, b]". It reads the config on each call.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.appupdate.MfBuildConfig;
import java.util.Arrays;

import kotlin.jvm.functions.Function0;

final class TestUrlsMessage extends Lambda<String> implements Function0<String> {
   public static final TestUrlsMessage INSTANCE = new TestUrlsMessage();

   TestUrlsMessage() {
      super(0);
   }

   @Override
   public final String invoke() {
      StringBuilder builder = new StringBuilder();
      builder.append("Test Version Urls: ");
      builder.append(Arrays.toString(MfBuildConfig.Companion.getTestUpdateUrls()));
      return builder.toString();
   }
}
