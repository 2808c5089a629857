package com.elmedor;

import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class HttpClientConfig {
   /**
    * The interceptor and the WebSocket connector share the given client. The same builder is
    * returned so calls can be chained.
    */
   public static final ApiClient.Builder configureBuilder(ApiClient.Builder builder, OkHttpClient client) {
      builder.addInterceptor(new ClientInterceptor(client));
      builder.setWebSocketConnector(new OkHttpWebSocketConnector(client));
      return builder;
   }

   public static final Headers buildHeaders(List entries) {
      Headers.Builder headersBuilder = new Headers.Builder();

      // Every element must be a HeaderEntry. add keeps a repeated name as a separate header
      // instead of replacing it.
      for (HeaderEntry entry : (List<HeaderEntry>) entries) {
         headersBuilder.add(entry.getName(), entry.getValue());
      }

      return headersBuilder.build();
   }
}
