package com.elmedor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Provides an optional display text for the annotated element. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayText {
    /**
     * Defaults to an empty string, so the annotation may be given without a value.
     */
    String value() default "";
}
