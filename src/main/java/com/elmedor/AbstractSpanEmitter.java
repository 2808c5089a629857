/*
 * Spans are applied to the range of an HTML tag. For block tags, the tag's children are rendered
 * first. The subclass's computeValue then supplies the span object, or null to skip styling, and
 * it is set over the tag's start to end range in the visitor's builder.
 */
package com.elmedor;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpannableBuilder;

public abstract class AbstractSpanEmitter extends HtmlTagHandler {
   public void handle(MarkwonVisitor visitor, HtmlRenderer renderer, HtmlTagInfo tag) {
      if(tag.isBlock()) {
         HtmlTagHandler.visitChildren(visitor, renderer, tag.getBlock());
      }

      // Called only after any child content has been rendered, so a subclass sees the final
      // configuration and render props for this tag.
      Object spans = this.computeValue(visitor.getConfiguration(), visitor.getRenderProps(), tag);
      // A null value means no span, and the builder is left untouched.
      if(spans != null) {
         SpannableBuilder.setSpans(visitor.builder(), spans, tag.start(), tag.getEnd());
      }

   }

   public abstract Object computeValue(MarkwonConfiguration config, RenderProps props, HtmlTagInfo tag);
}
