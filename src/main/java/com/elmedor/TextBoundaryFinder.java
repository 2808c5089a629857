/*
 * Finds word start and end offsets around a position in a fixed text, using a segment iterator
 * built over the whole text for a locale. Each method asks for the nearest boundary on its side,
 * then chooses separator or word bounds by whether a separator touches it. When the iterator
 * reports -1, the method returns the given position.
 */
package com.elmedor;

import java.util.Locale;

public final class TextBoundaryFinder {
    private final TextSegmentIterator iterator;

    public TextBoundaryFinder(Locale locale, CharSequence charSequence) {
        this.iterator = new TextSegmentIterator(charSequence, 0, charSequence.length(), locale);
    }

    public final int findWordStart(int i) {
        int boundary = iterator.precedingBoundary(i);
        int start = iterator.isSeparatorAt(boundary) ? iterator.separatorStart(i) : iterator.wordStart(i);
        if (start == -1) {
            start = i;
        }
        return start;
    }

    public final int findWordEnd(int i) {
        int boundary = iterator.followingBoundary(i);
        int end = iterator.isSeparatorBefore(boundary) ? iterator.separatorEnd(i) : iterator.wordEnd(i);
        if (end == -1) {
            end = i;
        }
        return end;
    }
}
