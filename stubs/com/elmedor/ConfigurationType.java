// Stand-in for the messaging SDK's kinds of configuration value (the evdedex SDK is served by no registry).
package com.elmedor;

public enum ConfigurationType {
    Boolean,
    Integer,
    Dimension
}
