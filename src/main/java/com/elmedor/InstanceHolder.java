/*
 * Holds one SharedService, created once at class initialisation and returned on every call.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;

public abstract class InstanceHolder {

    @NotNull
    private static final SharedService instance = SharedServiceFactory.create();

    public static final SharedService getInstance() {
        return instance;
    }
}
