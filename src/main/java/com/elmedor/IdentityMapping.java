/*
 * Maps indexes in both directions between two index spaces. COMPANION.getIdentityMapping() gives a
 * shared mapping that returns every index unchanged in both directions, so 5 maps to 5.
 */
package com.elmedor;

public interface IdentityMapping {
    public static final Companion COMPANION = Companion.IDENTITY;

    int fromIndex(int i);

    int toIndex(int i);

    public static final class Companion {
        private static final IdentityMapping IDENTITY_MAPPING = new IdentityMapping() {
            @Override
            public int fromIndex(int i) {
                return i;
            }

            @Override
            public int toIndex(int i) {
                return i;
            }
        };
        static final Companion IDENTITY = new Companion();

        private Companion() {
        }

        public final IdentityMapping getIdentityMapping() {
            return IDENTITY_MAPPING;
        }
    }
}
