/*
 * Collects ExtensionPlugin entries, each pairing a left and right delimiter char with a dimension
 * id and a Markwon SpanFactory, and hands out the internal list once. After build, any further
 * addEntry or build throws IllegalStateException.
 */
package com.elmedor;

import java.util.ArrayList;
import java.util.List;
import io.noties.markwon.SpanFactory;

class ExtensionBuilder {
    private boolean built;
    private final List entries = new ArrayList(2);

    private void checkNotBuilt() {
        if (this.built) {
            throw new IllegalStateException("SimpleExtBuilder is already built, do not mutate SimpleExtPlugin after configuration is finished");
        }
    }

    void addEntry(int dimensionId, char left, char right, SpanFactory handler) {
        checkNotBuilt();
        this.entries.add(new ExtensionPlugin(left, right, dimensionId, handler));
    }

    List build() {
        checkNotBuilt();
        this.built = true;
        return this.entries;
    }
}
