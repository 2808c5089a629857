/*
 * Singleton Function1 that unboxes its Number argument to an int and passes it to onAction, whose
 * body is empty, then returns Unit.INSTANCE. SearchFieldContent hands INSTANCE to its search panel
 * as one of the callbacks.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* compiled from: SearchPanel.kt */
final class SearchFieldOnAction extends Lambda implements Function1 {
    public static final SearchFieldOnAction INSTANCE = new SearchFieldOnAction();

    SearchFieldOnAction() {
        super(1);
    }

    public final void onAction(int action) {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object action) {
        onAction(((Number) action).intValue());
        return Unit.INSTANCE;
    }
}
