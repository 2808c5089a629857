package com.elmedor;

public interface Resolver {
    TypeParameter resolve(TypeParamKey key);


    /**
     * A shared instance that resolves every key to null.
     */
    public final class NoOpResolver implements Resolver {
        public static final NoOpResolver INSTANCE = new NoOpResolver();
        private NoOpResolver(){}
        @Override
        public TypeParameter resolve(TypeParamKey key) {
            return null;
        }
    }
}
