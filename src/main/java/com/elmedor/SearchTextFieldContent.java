/*
 * Composable lambda that draws a search panel with no entries, the query "test query" and true for
 * the flag argument. It passes the SearchTextFieldOn callbacks, whose bodies are empty, and puts
 * SearchPanelLabelText's content in the last slot. SearchPanelComposables registers INSTANCE as
 * searchTextFieldContent under the key this lambda traces.
 */
package com.elmedor;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SearchPanel.kt */
final class SearchTextFieldContent extends Lambda implements Function2 {
    public static final SearchTextFieldContent INSTANCE = new SearchTextFieldContent();

    SearchTextFieldContent() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Example: i = 2 skips when the composer allows it; i = 4 gives 4 & 11 = 0 and draws.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(246923521, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-10.<anonymous> (SearchPanel.kt:320)");
        }
        // Compared with SearchFieldContent, this call has a different query, flag, callbacks and
        // last slot, and passes the ints 115043760 and 1 where that one passes 102460848 and 129.
        SearchPanelUi.searchPanel(null, CollectionHelpers.emptyList(), "test query", CollectionHelpers.emptyList(), SearchTextFieldOnValueChange.INSTANCE, SearchTextFieldOnAction.INSTANCE, SearchTextFieldOnSelect.INSTANCE, true, SearchPanelComposables.Instance.getSearchTestFieldContent(), composer, 115043760, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
