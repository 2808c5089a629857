/*
 * Annotation kept at runtime that pairs an encoding name ("binary" unless set) with a value
 * string.
 */
package com.elmedor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingValue {
    String encoding() default "binary";

    String value() default "";
}
