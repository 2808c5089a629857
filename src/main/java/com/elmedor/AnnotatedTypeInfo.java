package com.elmedor;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

/**
 * Reflection-backed annotation owner that exposes its element and annotation list.
 */
public interface AnnotatedTypeInfo extends AnnotationOwner {
  ReflectAnnotation resolveClass(QualifiedName classId);

  AnnotatedElement getElement();

  List getAnnotations();
}
