/*
 * A CommonMark custom block node that holds one formatting span: a kind character, start and end
 * offsets, the display text and the raw source. All fields start at their defaults and are filled
 * through the setters. The node reaches visitors through accept.
 */
package com.elmedor;

import org.commonmark.node.CustomBlock;
import org.commonmark.node.Visitor;

public class FormatToken extends CustomBlock {
    private char kind;
    private int end;
    private int start;
    private String text;
    private String raw;

    @Override
    public void accept(Visitor visitor) {
        // This calls the Visitor's CustomBlock overload, so a visitor must check for FormatToken
        // itself to read these fields.
        visitor.visit(this);
    }

    public char getKind() {
        return kind;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    public String getRaw() {
        return raw;
    }

    public void setKind(char newKind) {
        this.kind = newKind;
    }

    public void setEnd(int newEnd) {
        this.end = newEnd;
    }

    public void setStart(int newStart) {
        this.start = newStart;
    }

    public void setText(String newText) {
        this.text = newText;
    }

    public void setRaw(String newRaw) {
        this.raw = newRaw;
    }
}
