/*
 * Default factory for the clipboard composition local. A read with no provided value throws
 * IllegalStateException from noLocalProvidedFor, naming LocalClipboardManager.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ClipboardManagerProvider extends Lambda<TextInput> implements Function0<TextInput> {
    public static final ClipboardManagerProvider INSTANCE = new ClipboardManagerProvider();

    ClipboardManagerProvider() {
        super(0);
    }

    @Override
    public final TextInput invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalClipboardManager");
        throw new UnsupportedPayloadException();
    }
}
