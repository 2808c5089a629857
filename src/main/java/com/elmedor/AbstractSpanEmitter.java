package com.elmedor;

public abstract class AbstractSpanEmitter extends HtmlTagHandler {
   public void handle(MarkdownVisitor visitor, HtmlRenderer renderer, HtmlTagInfo tag) {
      // Block children are visited first, so their spans are set before this tag's own.
      if(tag.isBlock()) {
         HtmlTagHandler.visitChildren(visitor, renderer, tag.getBlock());
      }

      Object spans = this.computeValue(visitor.getConfiguration(), visitor.getRenderProps(), tag);
      // A null value means this tag adds no span.
      if(spans != null) {
         SpanBuilder.setSpans(visitor.builder(), spans, tag.start(), tag.getEnd());
      }

   }

   public abstract Object computeValue(MarkdownConfig config, RenderProperties props, HtmlTagInfo tag);
}
