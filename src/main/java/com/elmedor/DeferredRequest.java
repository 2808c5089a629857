package com.elmedor;

abstract class DeferredRequest {
    static DeferredRequest create(RequestPath.Builder builder, wf5 gog) {
        // Nothing is built until build(), and each call passes a fresh pj8.
        return new DeferredRequest() {
            @Override
            RequestPath build() {
                return builder.build(gog, new pj8());
            }
        };
    }

    abstract RequestPath build();
}
