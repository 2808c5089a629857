package com.elmedor;

import kotlinx.serialization.KSerializer;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Specifies which serializer should be used with the annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassBinding {
    /**
     * The serializer to use with the annotated class.
     */
    Class with() default KSerializer.class;
}
