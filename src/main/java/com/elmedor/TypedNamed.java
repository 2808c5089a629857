package com.elmedor;

/**
 * A Named that also carries a TypedValue payload and an alias name.
 */
public interface TypedNamed extends Named {
    TypedValue getPayload();

    SymbolName getAlias();
}
