package com.elmedor;

public class TextNode extends DocumentNode {
   private String text;

   public TextNode(String text) {
      this.text = text;
   }

   @Override
   public void accept(Visitor nodeVisitor) {
      nodeVisitor.visit(this);
   }
}
