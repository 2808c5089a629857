package com.elmedor;

/**
 * Registration pair for configuration-change listeners.
 */
public interface ConfigurationChangeSource {
    void addOnConfigurationChangedListener(ValueListener listener);

    void removeOnConfigurationChangedListener(ValueListener listener);
}
