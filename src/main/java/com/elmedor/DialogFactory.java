/*
 * Builds ParagraphIntrinsics from a string, a text style, two lists, a density scope and a font
 * resolver by delegating to DialogFactoryImpl.create. The $default variant first substitutes empty
 * lists for any list the mask marks as omitted.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.List;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;

public abstract class DialogFactory {
    public static ParagraphIntrinsics createDialog$default(String str, TextStyle dialogContent, List list, List list2, DensityScope densityScope, FontFamily.Resolver dialogCallback, int i, Object obj) {
        // Mask bit 4 = 1 << 2 flags the third parameter and 8 = 1 << 3 the fourth, so a mask of 12
        // replaces both lists with empty lists before delegating.
        if ((i & 4) != 0) {
            list = CollectionsKt.emptyList();
        }
        if ((i & 8) != 0) {
            list2 = CollectionsKt.emptyList();
        }
        return createDialog(str, dialogContent, list, list2, densityScope, dialogCallback);
    }

    public static final ParagraphIntrinsics createDialog(String str, TextStyle content, List mainContent, List buttons, DensityScope densityScope, FontFamily.Resolver callback) {
        return DialogFactoryImpl.create(str, content, mainContent, buttons, densityScope, callback);
    }
}
