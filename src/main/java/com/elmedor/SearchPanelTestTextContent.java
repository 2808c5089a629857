/*
 * Composable lambda that shows the literal text "test" across the full offered width, over a
 * background of Color.Companion.getDefault(). SearchPanelComposables wraps INSTANCE as
 * searchFieldLabelContent, and SearchFieldContent passes that field as the last content argument
 * of its search panel.
 */
package com.elmedor;

import androidx.compose.material3.TextKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SearchPanel.kt */
final class SearchPanelTestTextContent extends Lambda implements Function2 {
    public static final SearchPanelTestTextContent INSTANCE = new SearchPanelTestTextContent();

    SearchPanelTestTextContent() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Example: i = 3 gives 3 & 11 = 3 and renders; i = 2 skips when getSkipping() is true.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-346284323, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-5.<anonymous> (SearchPanel.kt:268)");
        }
        // The background is applied to the Modifier first and fillMaxWidth with fraction 1.0f
        // wraps it, so the text takes the whole offered width. These are the only "test" texts in
        // this set that get a modifier.
        TextKt.text("test", androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.foundation.BackgroundKt.d(androidx.compose.ui.Modifier.Companion, Color.Companion.getDefault(), null, 2, null), 1.0f), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
