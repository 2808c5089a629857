/*
 * Composable lambda that draws a search panel with no entries, an empty query, false for the flag
 * argument, and the SearchFieldOn callbacks, whose bodies are empty. The shared field-label
 * content fills the last content slot. SearchPanelComposables wraps INSTANCE as
 * searchPlaceholderContent under the same key this lambda passes to traceEventStart.
 */
package com.elmedor;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SearchPanel.kt */
final class SearchFieldContent extends Lambda implements Function2 {
    public static final SearchFieldContent INSTANCE = new SearchFieldContent();

    SearchFieldContent() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Example: i = 2 gives 2 & 11 = 2, so a skipping composer jumps to the group end and
        // nothing is drawn; i = 3 gives 3 & 11 = 3 and the panel is drawn.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1172693702, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-6.<anonymous> (SearchPanel.kt:260)");
        }
        SearchPanelUi.searchPanel(null, CollectionHelpers.emptyList(), "", CollectionHelpers.emptyList(), SearchFieldOnValueChange.INSTANCE, SearchFieldOnAction.INSTANCE, SearchFieldOnSelect.INSTANCE, false, SearchPanelComposables.Instance.getSearchFieldLabelContent(), composer, 102460848, 129);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
