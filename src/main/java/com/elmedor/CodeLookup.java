/*
 * Static entry point that turns an integer code into a CodeValue by handing it to
 * PlatformCodeLookup.
 */
package com.elmedor;

public abstract class CodeLookup {
    public static final CodeValue codeToValue(int code) {
        return PlatformCodeLookup.codeToValue(code);
    }
}
