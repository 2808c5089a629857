/*
 * Singleton Function1 that casts its argument to SearchResults.EntryBase and passes it to
 * onSelect, whose body is empty, then returns Unit.INSTANCE. SearchFieldContent hands INSTANCE to
 * its search panel as the selection callback.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* compiled from: SearchPanel.kt */
final class SearchFieldOnSelect extends Lambda implements Function1 {
    public static final SearchFieldOnSelect INSTANCE = new SearchFieldOnSelect();

    SearchFieldOnSelect() {
        super(1);
    }

    public final void onSelect(SearchResults.EntryBase entry) {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object entry) {
        onSelect((SearchResults.EntryBase) entry);
        return Unit.INSTANCE;
    }
}
