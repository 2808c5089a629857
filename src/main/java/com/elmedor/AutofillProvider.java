/*
 * Default factory for the autofill composition local. invoke returns null, so a read with no
 * provided value yields no Autofill instead of an error.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.autofill.Autofill;

final class AutofillProvider extends Lambda<Autofill> implements Function0<Autofill> {
    public static final AutofillProvider INSTANCE = new AutofillProvider();

    AutofillProvider() {
        super(0);
    }

    @Override
    public final Autofill invoke() {
        return null;
    }
}
