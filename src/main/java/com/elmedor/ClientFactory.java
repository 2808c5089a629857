/*
 * Builds a ConfigHolder through its builder, setting only the given picker state here.
 */
package com.elmedor;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public abstract class ClientFactory {
    public static final ConfigHolder create(PickVisualMedia.State state) {
        return new ConfigHolder.ConfigBuilder().setState(state).build();
    }
}
