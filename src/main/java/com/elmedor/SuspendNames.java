package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class SuspendNames {
    /**
     * Both constants name the suspend identifier under the kotlin package.
     */
    public static final FqName SUSPEND_PACKAGE = new FqName("kotlin.suspend");
    public static final ClassIdentifier SUSPEND_CLASS_ID = new ClassIdentifier(BuiltinPackages.BASE_PACKAGE, SimpleName.identifier("suspend"));
}
