/*
 * Wraps a java.lang.annotation.Annotation as a Kotlin reflection SourceElement, keeping the
 * annotation readable through getAnnotation.
 */
package com.elmedor;

import java.lang.annotation.Annotation;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;

public final class AnnotationHolder implements SourceElement {
    private final Annotation annotation;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public SourceFile getPolicy() {
        return SourceFile.EMPTY;
    }

    public final Annotation getAnnotation() {
        return this.annotation;
    }
}
