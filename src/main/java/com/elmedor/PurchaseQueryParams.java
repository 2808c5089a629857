package com.elmedor;

/**
 * The ingredients for a purchase query.
 */
public final class PurchaseQueryParams {

    private final String productType;

    /**
     * The marker parameter only distinguishes this constructor. Instances come from Builder.build.
     */
    PurchaseQueryParams(Builder param, ParamsConstructorMarker __) {
        this.productType = Builder.productTypeOf(param);
    }

    public static Builder builder() {
        return new Builder(null);
    }

    /**
     * The type of product being queried for Purchases.
     */
    public final String getProductType() {
        return this.productType;
    }

    /**
     * Builder for {@link PurchaseQueryParams}.
     */
    public static class Builder {
        private String productType;

        Builder(BuilderConstructorMarker __) {
        }

        static String productTypeOf(Builder param) {
            return param.productType;
        }

        /**
         * Constructs an instance of {@link PurchaseQueryParams} with selected properties.
         */
        public PurchaseQueryParams build() {
            // Product type is required. An empty string still passes this check.
            if (this.productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new PurchaseQueryParams(this, null);
        }

        /**
         * Sets product type for query.
         */
        public Builder setProductType(String type) {
            // No validation happens here. A missing type is caught only by build.
            this.productType = type;
            return this;
        }
    }
}
