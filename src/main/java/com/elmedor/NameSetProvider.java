package com.elmedor;

import java.util.Collection;
import java.util.Collections;

public class NameSetProvider extends AbstractSpanEmitter {

    /**
     * Each element yields a new SupSpan; element, visitor and parent are not read.
     */
    @Override
    public Object computeValue(SpanElement element, SpanVisitor visitor, TraceNode parent) {
        return new SupSpan();
    }

    @Override
    public Collection supportedNames() {
        return Collections.singleton("sup");
    }
}
