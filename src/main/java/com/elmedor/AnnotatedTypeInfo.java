package com.elmedor;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.lang.reflect.AnnotatedElement;
import java.util.List;

/**
 * Reflection-backed annotation owner that exposes its element and annotation list.
 */
public interface AnnotatedTypeInfo extends AnnotationOwner {
  ReflectAnnotation resolveClass(FqName classId);

  AnnotatedElement getElement();

  List getAnnotations();
}
