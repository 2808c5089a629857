/*
 * Commonmark custom node that carries a text string and dispatches to the visitor's CustomNode
 * overload.
 */
package com.elmedor;

import org.commonmark.node.CustomNode;
import org.commonmark.node.Visitor;

public class TextNode extends CustomNode {
   private String text;

   public TextNode(String text) {
      this.text = text;
   }

   @Override
   public void accept(Visitor nodeVisitor) {
      nodeVisitor.visit(this);
   }
}
