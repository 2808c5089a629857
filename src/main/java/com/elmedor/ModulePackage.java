/*
 * Enumerates five module names; each constant carries a lowercase package name string returned by
 * getPackageName.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;

public enum ModulePackage {
    SMI("smi"),
    COMMON("common"),
    NETWORK("network"),
    CORE("core"),
    UI("ui");

    @NotNull
    private final String packageName;

    ModulePackage(String packageName) {
        this.packageName = packageName;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }
}
