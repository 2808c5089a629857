/*
 * Singleton Function1 whose Object invoke casts the argument to String and forwards it to the
 * String overload, which has an empty body, then returns Unit.INSTANCE. SearchFieldContent passes
 * INSTANCE as its value-change callback.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* compiled from: SearchPanel.kt */
final class SearchFieldOnValueChange extends Lambda implements Function1 {
    public static final SearchFieldOnValueChange INSTANCE = new SearchFieldOnValueChange();

    public final void invoke(String value) {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object value) {
        invoke((String) value);
        return Unit.INSTANCE;
    }

    SearchFieldOnValueChange() {
        super(1);
    }
}
