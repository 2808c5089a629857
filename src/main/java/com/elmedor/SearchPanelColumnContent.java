/*
 * Composable lambda with a PanelScope receiver that shows the localized column text. The text is
 * padded by Spacing's content padding and styled with the theme's text style.
 * SearchPanelComposables registers INSTANCE as searchColumnContent under the key this lambda
 * passes to traceEventStart.
 */
package com.elmedor;

import kotlin.jvm.functions.Function3;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;

/* compiled from: SearchPanel.kt */
final class SearchPanelColumnContent extends Lambda implements Function3 {
    public static final SearchPanelColumnContent INSTANCE = new SearchPanelColumnContent();

    SearchPanelColumnContent() {
        super(3);
    }

    @Override // com.elmedor.ScopedContent
    public Object invoke(Object scope, Object composer, Object num) {
        // Unboxes the three arguments in order: the scope, then the composer, then the int flags
        // taken from a Number.
        render((PanelScope) scope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(PanelScope scope, Composer composer, int i) {
        // This lambda tests i & 81 against 16, where the two-argument lambdas test i & 11 against
        // 2. Example: i = 16 gives 16 & 81 = 16, so a skipping composer skips; i = 17 gives 17 &
        // 81 = 17 and the text renders.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-924997489, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-4.<anonymous> (SearchPanel.kt:156)");
        }
        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.Modifier.Companion, Spacing.INSTANCE.contentPadding());
        String text = StringResources_androidKt.stringResource(R.string.searchColumnText, composer, 0);
        ThemeDefaults theme = ThemeDefaults.INSTANCE;
        TextKt.text(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, theme.typography(composer, ThemeDefaults.stableFlags).textStyle(), composer, 0, 0, 65532);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
