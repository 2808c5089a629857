package com.elmedor;

import android.text.style.UnderlineSpan;

import java.util.Arrays;
import java.util.Collection;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.SpannableBuilder;

/**
 * Implements {@code u} and {@code ins} tags.<br/>
 */
public class UnderlineTagHandler extends HtmlTagHandler {

    @Override
    public void handle(MarkwonVisitor output, RouteBase converter, TraceNode tag) {
        // Children are visited only for an enabled tag; the span below is applied either way.
        if (tag.isEnabled()) {
            visitChildren(output, converter, tag.getBlock()); // For a block, visit its children first
        }
        SpannableBuilder.setSpans(output.builder(), new UnderlineSpan(), tag.start(), tag.end());
    }

    @Override
    public Collection supportedTags() {
        // Both tag names route to this handler. The list from Arrays.asList is fixed-size.
        return Arrays.asList("u", "ins");
    }
}
