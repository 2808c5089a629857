/*
 * Static helpers that return a Paragraph in the form of a DialogSessionConfig, passing null as its
 * last argument. wrapConfig wraps existing intrinsics, which must be a DialogImpl or the cast
 * throws ClassCastException. createConfig first builds a DialogImpl from the text, style, both
 * lists, the font resolver and the density.
 */
package com.elmedor;

import java.util.List;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

public abstract class SessionFactory {
    public static final Paragraph wrapConfig(ParagraphIntrinsics dialog, int targetId, boolean navigateInclusive, long disposeTimeoutMillis) {
        return new DialogSessionConfig((DialogImpl) dialog, targetId, navigateInclusive, disposeTimeoutMillis, null);
    }

    public static final Paragraph createConfig(String text, TextStyle content, List list, List otherList, int targetId, boolean navigateInclusive, long disposeTimeoutMillis, DensityScope density, FontFamily.Resolver callback) {
        return new DialogSessionConfig(new DialogImpl(text, content, list, otherList, callback, density), targetId, navigateInclusive, disposeTimeoutMillis, null);
    }
}
