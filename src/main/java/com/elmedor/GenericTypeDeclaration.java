/*
 * Java element that exposes its list of type parameters.
 */
package com.elmedor;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface GenericTypeDeclaration extends JavaElement {
    List getTypeParameters();
}
