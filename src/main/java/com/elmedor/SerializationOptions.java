/*
 * Runtime-retained annotation flags choosing whether an element is serialized and deserialized;
 * both default true.
 */
package com.elmedor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationOptions {

    boolean serialize() default true;
    boolean deserialize() default true;
}
