/*
 * Cursor-movement helpers that find grapheme boundaries. They prefer EmojiCompat's emoji spans, so
 * a multi-codepoint emoji is stepped over as one unit. They fall back to the platform character
 * BreakIterator when EmojiCompat is not configured, has not finished loading, or returns -1 for no
 * emoji at the offset.
 */
package com.elmedor;

import java.text.BreakIterator;

public abstract class EmojiTextUtils {
    public static final int nextGraphemeBoundary(String text, int offset) {
        androidx.emoji2.text.EmojiCompat emojiCompat = getEmojiCompat();
        Integer emojiEnd = null;
        if (emojiCompat != null) {
            Integer candidate = emojiCompat.getEmojiEnd(text, offset);
            if (candidate.intValue() != -1) {
                emojiEnd = candidate;
            }
        }
        if (emojiEnd != null) {
            return emojiEnd.intValue();
        }
        // following returns BreakIterator.DONE (-1) when offset is at or past the last boundary.
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text);
        return characterInstance.following(offset);
    }

    public static final int previousGraphemeBoundary(String text, int offset) {
        androidx.emoji2.text.EmojiCompat emojiCompat = getEmojiCompat();
        Integer emojiStart = null;
        if (emojiCompat != null) {
            // This checks the character just before the cursor, clamped so that offset 0 queries
            // index 0; for example, offset 5 checks index 4.
            Integer candidate = emojiCompat.getEmojiStart(text, Math.max(0, offset - 1));
            if (candidate.intValue() != -1) {
                emojiStart = candidate;
            }
        }
        if (emojiStart != null) {
            return emojiStart.intValue();
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(text);
        return characterInstance.preceding(offset);
    }

    // Returns the emoji instance only when it is configured and fully loaded.
    private static final androidx.emoji2.text.EmojiCompat getEmojiCompat() {
        if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
            return null;
        }
        androidx.emoji2.text.EmojiCompat instance = androidx.emoji2.text.EmojiCompat.get();
        if (instance.getLoadState() == 1) {
            return instance;
        }
        return null;
    }
}
