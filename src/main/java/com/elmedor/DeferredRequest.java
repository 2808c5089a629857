package com.elmedor;

import io.noties.markwon.MarkwonVisitor;

abstract class DeferredRequest {
    static DeferredRequest create(MarkwonVisitor.Builder builder, io.noties.markwon.MarkwonConfiguration gog) {
        // Nothing is built until build(), and each call passes fresh render props.
        return new DeferredRequest() {
            @Override
            MarkwonVisitor build() {
                return builder.build(gog, new io.noties.markwon.RenderPropsImpl());
            }
        };
    }

    abstract MarkwonVisitor build();
}
