/*
 * Kinds of text segment: paragraph, span, verbatim TTS, URL and string.
 */
package com.elmedor;

enum TextSegmentType {
    Paragraph,
    Span,
    VerbatimTts,
    Url,
    String
}
