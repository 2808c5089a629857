package com.elmedor;

abstract class DeferredRequest {
    static DeferredRequest create(RequestPath.Builder builder, io.noties.markwon.MarkwonConfiguration gog) {
        // Nothing is built until build(), and each call passes fresh render props.
        return new DeferredRequest() {
            @Override
            RequestPath build() {
                return builder.build(gog, new io.noties.markwon.RenderPropsImpl());
            }
        };
    }

    abstract RequestPath build();
}
