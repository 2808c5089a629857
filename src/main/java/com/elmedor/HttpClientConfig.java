package com.elmedor;

import java.util.List;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.http.HttpHeader;
import com.apollographql.apollo.network.http.DefaultHttpEngine;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public abstract class HttpClientConfig {
   /**
    * The HTTP engine and the WebSocket connector share the given client. The same builder is
    * returned so calls can be chained.
    */
   public static final ApolloClient.Builder configureBuilder(ApolloClient.Builder builder, OkHttpClient client) {
      builder.httpEngine(DefaultHttpEngine.DefaultHttpEngine(client));
      builder.webSocketEngine(new OkHttpWebSocketConnector(client));
      return builder;
   }

   public static final Headers buildHeaders(List entries) {
      Headers.Builder headersBuilder = new Headers.Builder();

      // Every element must be an HttpHeader. add keeps a repeated name as a separate header
      // instead of replacing it.
      for (HttpHeader entry : (List<HttpHeader>) entries) {
         headersBuilder.add(entry.getName(), entry.getValue());
      }

      return headersBuilder.build();
   }
}
