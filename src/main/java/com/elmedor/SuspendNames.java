/*
 * Holds two name constants for suspend: the fully qualified name kotlin.suspend and a callable id
 * named suspend in Kotlin's base package.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.CallableId;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class SuspendNames {
    public static final FqName SUSPEND_PACKAGE = new FqName("kotlin.suspend");
    public static final CallableId SUSPEND_CLASS_ID = new CallableId(StandardNames.BASE_PACKAGE, Name.identifier("suspend"));
}
