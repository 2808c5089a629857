/*
 * Holds one chat line's text, hidden flag and opaque ARGB color.
 */
package com.elmedor.mppoker.impl;

/** @noinspection WeakerAccess*/
public class ChatTextLine {
    public int color;
    public CharSequence text;
    public boolean hidden;

    public ChatTextLine(int r, int g, int b, String text, boolean hidden) {
        // Masks each channel to 8 bits and forces full alpha: 255, 128, 0 gives 0xFFFF8000.
        this.color = 0xFF000000 | (r << 16 & 0xFF0000) | (g << 8 & 0xFF00) | (b & 0xFF);
        this.text = text;
        this.hidden = hidden;
    }
}
