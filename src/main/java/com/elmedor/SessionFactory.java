package com.elmedor;

import java.util.List;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics;
import androidx.compose.ui.text.AndroidParagraph;

public abstract class SessionFactory {
    /**
     * Throws ClassCastException unless dialog is a AndroidParagraphIntrinsics. The final argument is always null.
     */
    public static final Paragraph wrapConfig(ParagraphIntrinsics dialog, int targetId, boolean navigateInclusive, long disposeTimeoutMillis) {
        return new AndroidParagraph((AndroidParagraphIntrinsics) dialog, targetId, navigateInclusive, disposeTimeoutMillis, null);
    }

    /**
     * AndroidParagraphIntrinsics takes the callback before the density, unlike the order in this method's
     * parameters.
     */
    public static final Paragraph createConfig(String text, TextStyle content, List list, List otherList, int targetId, boolean navigateInclusive, long disposeTimeoutMillis, DensityScope density, FontFamily.Resolver callback) {
        return new AndroidParagraph(new AndroidParagraphIntrinsics(text, content, list, otherList, callback, density), targetId, navigateInclusive, disposeTimeoutMillis, null);
    }
}
