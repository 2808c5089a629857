/*
 * Declares turning a lobby request into a Flow, given an Apollo interceptor chain.
 */
package com.elmedor;

import kotlinx.coroutines.flow.Flow;
import com.apollographql.apollo.interceptor.ApolloInterceptorChain;

public interface RequestFactory {
   Flow createRequest(LobbyRequest request, ApolloInterceptorChain options);
}
