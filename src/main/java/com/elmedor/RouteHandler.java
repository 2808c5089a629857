/*
 * Dispatches closed tags collected in a RouteChain to HtmlTagHandler instances looked up by tag
 * name. process flushes leaf tags first and then block tags, both up to a position that depends on
 * strict, and resets the chain afterwards. HandlerBuilder gathers handlers and builds once,
 * producing a RouteHandler over an unmodifiable map, or an EmptyHandler when no handler was added.
 */
package com.elmedor;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import io.noties.markwon.MarkwonVisitor;

class RouteHandler extends RouteBase {

    /**
     * When true, flushing is bounded by the visitor's current length; when false, -1 is passed
     * instead.
     */
    private final boolean strict;
    /**
     * Maps each tag name to its handler.
     */
    private final Map handlers;

    RouteHandler(boolean strict, Map handlers) {
        this.strict = strict;
        this.handlers = handlers;
    }

    @Override
    public void process(MarkwonVisitor path, RouteChain tree) {
        final int position = !strict ? -1 : path.length();

        // Leaves are handled before blocks. Unclosed leaves are skipped, and names without a
        // handler are ignored.
        tree.flushLeaves(position, new RouteChain.FlushCallback() {
            @Override
            public void onFlush(List leaves) {
                Iterator it;
                for (it = leaves.iterator(); it.hasNext(); ) {
                    // The list must hold TraceLeaf entries, or this cast throws
                    // ClassCastException.
                    TraceNode leaf = (TraceNode.TraceLeaf) it.next();

                    if (!leaf.isClosed()) continue;

                    HtmlTagHandler handler = findHandler(leaf.name());

                    if (handler != null) {
                        handler.handle(path, RouteHandler.this, leaf);
                    }
                }
            }
        });
        tree.flushBlocks(position, new RouteChain.FlushCallback() {
            @Override
            public void onFlush(List blocks) {
                for (Iterator it = blocks.iterator(); it.hasNext(); ) {
                    TraceNode.TraceBlock block = (TraceNode.TraceBlock) it.next();

                    // An unclosed block is skipped along with its children.
                    if (!block.isClosed()) continue;

                    HtmlTagHandler handler = findHandler(block.name());

                    // The recursion reuses this same callback, so nested blocks are visited
                    // depth-first, and a handled block's children are left to its handler.
                    if (handler != null) {
                        handler.handle(path, RouteHandler.this, block);
                    } else {
                        // No handler for this block: descend into its children instead
                        onFlush(block.children());
                    }
                }
            }
        });
        tree.reset();
    }

    @Override
    public HtmlTagHandler findHandler(String name) {
        return (HtmlTagHandler) handlers.get(name);
    }

    static class HandlerBuilder {
        private final Map handlers = new HashMap(2);
        private boolean built;
        private boolean strict;
        private boolean lenient;

        private void checkNotBuilt() {
            if (built) {
                throw new IllegalStateException("Builder has been already built");
            }
        }

        /**
         * For example, if two handlers both support "p", the one added first keeps that tag.
         */
        void add(HtmlTagHandler handler) {
            // The first handler registered for a tag name is kept
            for (String name : (Collection<String>) handler.supportedTags()) {
                if (!handlers.containsKey(name)) {
                    handlers.put(name, handler);
                }
            }
        }

        /**
         * May be called only once; a second call throws IllegalStateException.
         */
        public RouteBase build() {
            checkNotBuilt();

            built = true;

            return handlers.size() > 0
                    ? new RouteHandler(strict, Collections.unmodifiableMap(handlers))
                    : new EmptyHandler();
        }

        boolean isLenient() {
            return lenient;
        }
    }
}
