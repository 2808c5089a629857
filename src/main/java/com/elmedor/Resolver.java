/*
 * Maps a Java type parameter to a TypeParameter; NoOpResolver is a shared singleton that resolves
 * every key to null.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;

public interface Resolver {
    TypeParameter resolve(JavaTypeParameter key);


    public final class NoOpResolver implements Resolver {
        public static final NoOpResolver INSTANCE = new NoOpResolver();
        private NoOpResolver(){}
        @Override
        public TypeParameter resolve(JavaTypeParameter key) {
            return null;
        }
    }
}
