/*
 * Creates a fresh builder for an Android ad services topics request.
 */
package com.elmedor;

import android.adservices.topics.GetTopicsRequest;

public abstract class TopicsRequestFactory {
   public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
      return new GetTopicsRequest.Builder();
   }
}
