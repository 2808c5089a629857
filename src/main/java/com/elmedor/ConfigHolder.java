/*
 * Holds a PickVisualMedia mode, starting at DefaultMode, which callers read and replace. The
 * nested builder keeps its own mode with the same default and copies it into a new holder on each
 * build call.
 */
package com.elmedor;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class ConfigHolder {
    private PickVisualMedia.Mode state = PickVisualMedia.DefaultMode.INSTANCE;

    public final PickVisualMedia.Mode getState() {
        return this.state;
    }

    public final void setState(PickVisualMedia.Mode mode) {
        this.state = mode;
    }

    public static final class ConfigBuilder {
        private PickVisualMedia.Mode state = PickVisualMedia.DefaultMode.INSTANCE;

        public final ConfigBuilder setState(PickVisualMedia.Mode state) {
            this.state = state;
            return this;
        }

        public final ConfigHolder build() {
            ConfigHolder configHolder = new ConfigHolder();
            configHolder.setState(this.state);
            return configHolder;
        }
    }
}
