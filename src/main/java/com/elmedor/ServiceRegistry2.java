/*
 * Declares a name-keyed registry: register takes a Function0 factory and returns a Registration
 * handle.
 */
package com.elmedor;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface ServiceRegistry2 {

    public interface Registration {
        void unregister();
    }

    boolean contains(Object key);

    Object lookup(String name);

    Map snapshot();

    Registration register(String name, Function0 factory);
}
