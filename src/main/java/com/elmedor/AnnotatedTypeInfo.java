/*
 * Describes a reflection-backed annotation owner: its underlying AnnotatedElement, its list of
 * annotations, and a lookup that resolves an annotation by fully qualified name.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.lang.reflect.AnnotatedElement;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;

public interface AnnotatedTypeInfo extends JavaAnnotationOwner {
  ReflectJavaAnnotation resolveClass(FqName classId);

  AnnotatedElement getElement();

  List getAnnotations();
}
