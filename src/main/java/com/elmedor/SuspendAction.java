/*
 * Single-method callback taking a value and a PayloadLoaderContext, returning an untyped result.
 */
package com.elmedor;

public interface SuspendAction {
    Object perform(Object homeValue, PayloadLoaderContext payloadLoaderContext);
}
