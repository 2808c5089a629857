package com.elmedor;

public abstract class SuspendNames {
    /**
     * Both constants name the suspend identifier under the kotlin package.
     */
    public static final QualifiedName SUSPEND_PACKAGE = new QualifiedName("kotlin.suspend");
    public static final ClassIdentifier SUSPEND_CLASS_ID = new ClassIdentifier(BuiltinPackages.BASE_PACKAGE, SimpleName.identifier("suspend"));
}
