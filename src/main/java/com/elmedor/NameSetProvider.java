/*
 * Span emitter for the single tag name "sup" that answers each computeValue call with a fresh
 * SupSpan, whatever its arguments.
 */
package com.elmedor;

import java.util.Collection;
import java.util.Collections;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;

public class NameSetProvider extends AbstractSpanEmitter {

    @Override
    public Object computeValue(MarkwonConfiguration element, RenderProps visitor, TraceNode parent) {
        return new SupSpan();
    }

    @Override
    public Collection supportedNames() {
        return Collections.singleton("sup");
    }
}
