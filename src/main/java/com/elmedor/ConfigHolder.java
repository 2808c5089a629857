package com.elmedor;

public final class ConfigHolder {
    /**
     * Starts as DefaultMode. The builder uses the same default, so build() without setState yields
     * DefaultMode.
     */
    private ContentPicker.Mode state = ContentPicker.DefaultMode.INSTANCE;

    public final ContentPicker.Mode getState() {
        return this.state;
    }

    public final void setState(ContentPicker.Mode mode) {
        this.state = mode;
    }

    public static final class ConfigBuilder {
        private ContentPicker.Mode state = ContentPicker.DefaultMode.INSTANCE;

        /**
         * Returns the builder for chaining. The mode is stored as given, without a null check.
         */
        public final ConfigBuilder setState(ContentPicker.Mode state) {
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
