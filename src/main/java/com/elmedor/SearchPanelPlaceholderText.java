/*
 * Composable lambda that shows the literal text "test" with default arguments.
 * SearchPanelComposables wraps INSTANCE as searchTextContent, a field with no getter, under the
 * key this lambda passes to traceEventStart.
 */
package com.elmedor;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SearchPanel.kt */
final class SearchPanelPlaceholderText extends Lambda implements Function2 {
    public static final SearchPanelPlaceholderText INSTANCE = new SearchPanelPlaceholderText();

    SearchPanelPlaceholderText() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Example: i = 14 gives 14 & 11 = 10, not 2, so it draws; i = 2 draws only when
        // getSkipping() returns false.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1975760653, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-7.<anonymous> (SearchPanel.kt:292)");
        }
        // Matches the Text call in SearchPanelHintText exactly; only the trace key and trace label
        // differ.
        TextKt.text("test", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
