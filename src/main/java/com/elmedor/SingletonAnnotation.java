/*
 * Instance of the SkipCallbackExecutor annotation built in code, used to add that annotation to an
 * array that lacks it. Its equals, hashCode and toString follow the Annotation contract for an
 * annotation with no members, so it equals any other SkipCallbackExecutor and hashes to 0.
 */
package com.elmedor;

import java.lang.annotation.Annotation;
import retrofit2.SkipCallbackExecutor;

final class SingletonAnnotation implements SkipCallbackExecutor {
    private static final SkipCallbackExecutor INSTANCE = new SingletonAnnotation();

    @Override
    public Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    public boolean equals(Object obj) {
        return obj instanceof SkipCallbackExecutor;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "@" + SkipCallbackExecutor.class.getName() + "()";
    }

    // Prepends the marker annotation unless it is already present.
    static Annotation[] addMarkerAnnotation(Annotation[] annotations) {
        if (AnnotationUtils.isAnnotationPresent(annotations, SkipCallbackExecutor.class)) {
            return annotations;
        }
        // Returns a new array and leaves the input untouched. For example, two annotations in give
        // three out, with the marker at index 0 and the originals at 1 and 2.
        Annotation[] extendedAnnotations = new Annotation[annotations.length + 1];
        extendedAnnotations[0] = INSTANCE;
        System.arraycopy(annotations, 0, extendedAnnotations, 1, annotations.length);
        return extendedAnnotations;
    }
}
