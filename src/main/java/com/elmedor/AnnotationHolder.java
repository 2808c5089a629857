package com.elmedor;

import java.lang.annotation.Annotation;

/**
 * Exposes a wrapped annotation as an ElementSource.
 */
public final class AnnotationHolder implements ElementSource {
    private final Annotation annotation;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }

    /**
     * Always SourceFileRef.EMPTY, whatever annotation is wrapped.
     */
    @Override
    public SourceFileRef getPolicy() {
        return SourceFileRef.EMPTY;
    }

    public final Annotation getAnnotation() {
        return this.annotation;
    }
}
