/*
 * Holds a purchase token string built through Builder: build copies the builder's token into a new
 * instance through the static setToken and rejects a null token.
 */
package com.elmedor;

public final class PurchaseToken {
    private String token;

    PurchaseToken(final Placeholder marker) { }

    public static PurchaseToken.Builder builder() {
        return new PurchaseToken.Builder((BuilderPlaceholder)null);
    }

    static void setToken(final PurchaseToken base, final String value) {
        base.token = value;
    }

    public final String getToken() {
        return this.token;
    }

    public static final class Builder {
        private String token;

        Builder(BuilderPlaceholder marker) { }

        public final PurchaseToken build() {
            final String purchaseToken = this.token;
            // Only null is rejected with IllegalArgumentException; an empty string passes.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            PurchaseToken result;

            result = new PurchaseToken(null);
            PurchaseToken.setToken(result, purchaseToken);
            return result;
        }

        /**
         * Returns the same builder for chaining; calling it again replaces the earlier token.
         */
        public final Builder setToken(final String value) {
            this.token = value;
            return this;
        }
    }
}
