/*
 * Static helpers that build a Compose Paragraph by forwarding to SessionFactory, rearranging the
 * arguments along the way. One variant fills chosen arguments with defaults picked by a bit mask,
 * and another wraps precomputed ParagraphIntrinsics.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.List;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.ParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.text.font.FontFamily;

public abstract class PipelineFactory {
    public static final int ceilToInt(float value) {
        // Rounds up through double and then truncates, e.g. 2.1f gives 3 and -2.1f gives -2.
        return (int) ((float) Math.ceil((double) value));
    }

    public static final Paragraph createPipeline(String tag, TextStyle message, long holdMillis, Density level, FontFamily.Resolver provider, List keys, List callback, int priority, boolean loggable) {
        // SessionFactory takes keys, callback, priority and loggable before holdMillis, density
        // and resolver, so the order is changed here.
        return SessionFactory.createConfig(tag, message, keys, callback, priority, loggable, holdMillis, level, provider);
    }

    // Each set bit in the mask replaces the matching argument with its default value
    public static Paragraph createPipelineWithDefaults(String tag, TextStyle message, long holdMillis, Density level, FontFamily.Resolver provider, List keys, List callback, int priority, boolean loggable, int mask, Object unused) {
        // Example: mask 0x60 empties keys and callback but keeps the given priority and loggable.
        // Bits below 0x20 are not tested, so the first five arguments always pass through
        // unchanged, and unused is never read.
        return createPipeline(tag, message, holdMillis, level, provider,
                (mask & 0x20) != 0 ? CollectionsKt.emptyList() : keys,
                (mask & 0x40) != 0 ? CollectionsKt.emptyList() : callback,
                (mask & 0x80) != 0 ? Integer.MAX_VALUE : priority,
                (mask & 0x100) != 0 ? false : loggable);
    }

    public static final Paragraph createPipelineFromSource(ParagraphIntrinsics source, long holdMillis, int priority, boolean loggable) {
        // Argument order changes again here: priority and loggable come before holdMillis.
        return SessionFactory.wrapConfig(source, priority, loggable, holdMillis);
    }
}
