/*
 * Supplies a ContextualSerializerRegistry through getProvider.
 */
package com.elmedor;

public interface SessionProvider2 {
    ContextualSerializerRegistry getProvider();
}
