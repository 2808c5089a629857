/*
 * Looks up a list of type arguments for a given class identifier.
 */
package com.elmedor;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface SupertypeArgumentsProvider {
    List findTypeArguments(ClassId classId);
}
