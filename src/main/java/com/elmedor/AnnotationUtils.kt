/*
 * Finds the first annotation in the array whose type classifier equals the given one and wraps it,
 * or returns null when none match; it can also wrap every annotation in order.
 */
package com.elmedor

import java.lang.annotation.Annotation

object AnnotationUtils {

    @JvmStatic
    fun findAnnotation(
        annotations: Array<Annotation>,
        classifier: AnnotationClassifier,
    ): AnnotationWrapper? {
        annotations.forEach { annotation ->
            val wrapper = JavaAnnotations.wrap(annotation)
            val unwrapped = JavaAnnotations.unwrap(wrapper)
            if (AnnotationTypes.of(unwrapped).classifier == classifier) {
                return AnnotationWrapper(annotation)
            }
        }
        return null
    }

    @JvmStatic
    fun wrapAnnotations(annotations: Array<Annotation>): List<AnnotationWrapper> =
        annotations.map(::AnnotationWrapper)
}
