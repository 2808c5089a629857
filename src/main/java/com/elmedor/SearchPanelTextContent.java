/*
 * Composable lambda that shows the localized search title string with default arguments.
 * SearchPanelComposables wraps INSTANCE as searchTitleContent under the same key this lambda
 * passes to traceEventStart.
 */
package com.elmedor;

import androidx.compose.material3.TextKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SearchPanel.kt */
final class SearchPanelTextContent extends Lambda implements Function2 {
    public static final SearchPanelTextContent INSTANCE = new SearchPanelTextContent();

    SearchPanelTextContent() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Example: i = 2 with a skipping composer jumps to the group end; i = 3 gives 3 & 11 = 3
        // and draws the title.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1819915526, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-2.<anonymous> (SearchPanel.kt:93)");
        }
        // The string is looked up through the composer each time this line runs, and is not held
        // in a field.
        TextKt.text(StringResources_androidKt.stringResource(R.string.searchTitle, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
