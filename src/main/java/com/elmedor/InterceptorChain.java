/*
 * Runs a list of interceptors in order. Each proceed call hands the request to the interceptor at
 * index, along with a new chain one step further on. Each interceptor continues down the list by
 * calling proceed on that chain.
 */
package com.elmedor;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.interceptor.ApolloInterceptorChain;
import kotlinx.coroutines.flow.Flow;

public final class InterceptorChain implements ApolloInterceptorChain {
   private final List interceptors;
   private final int index;

   public InterceptorChain(List interceptors, int index) {
      this.interceptors = interceptors;
      this.index = index;
   }

   @NotNull
   public Flow proceed(@NotNull LobbyRequest request) {
      boolean inRange;
      // Calling proceed past the last entry throws IllegalStateException, so the last interceptor
      // has to return a flow without proceeding.
      if (this.index < this.interceptors.size()) {
         inRange = true;
      } else {
         inRange = false;
      }

      if (inRange) {
         // Entries must be RequestFactory; any other type throws ClassCastException.
         return ((RequestFactory)this.interceptors.get(this.index)).createRequest(request, new InterceptorChain(this.interceptors, this.index + 1));
      } else {
         throw new IllegalStateException("Check failed.".toString());
      }
   }
}
