/*
 * Returns the shared DefaultProvidedValue singleton regardless of the scope argument.
 */
package com.elmedor;

import androidx.compose.runtime.ProvidedValue;

public abstract class DefaultProvider {
    public static final ProvidedValue getDefault(ProviderScope scope) {
        return DefaultProvidedValue.INSTANCE;
    }
}
