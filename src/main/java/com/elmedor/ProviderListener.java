/*
 * Listener identified by a string key that receives a ProviderBinding through bind.
 */
package com.elmedor;

public interface ProviderListener {
    void bind(ProviderBinding binding);

    String getKey();
}
