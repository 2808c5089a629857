/*
 * Describes a text range: its text, start, end, length, index, validity and style.
 */
package com.elmedor;

public interface TextRangeInfo {
    boolean isValid();

    int getEnd();

    CharSequence getText();

    int getStart();

    int getLength();

    SearchController getStyle();

    int getIndex();
}
