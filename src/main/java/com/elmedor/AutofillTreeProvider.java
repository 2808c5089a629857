/*
 * Default factory for the autofill-tree composition local. invoke calls noLocalProvidedFor, which
 * throws IllegalStateException("CompositionLocal LocalAutofillTree not present"), so the local
 * must be provided before it is read.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.autofill.AutofillTree;

final class AutofillTreeProvider extends Lambda<AutofillTree> implements Function0<AutofillTree> {
    public static final AutofillTreeProvider INSTANCE = new AutofillTreeProvider();

    AutofillTreeProvider() {
        super(0);
    }

    @Override
    public final AutofillTree invoke() {
        CommonCompositionLocals.noLocalProvidedFor("LocalAutofillTree");
        throw new UnsupportedPayloadException();
    }
}
