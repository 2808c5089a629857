package com.elmedor;

/**
 * Anything exposing a SymbolName; TypedNamed extends it with a payload and an alias.
 */
public interface Named {
    SymbolName getName();
}
