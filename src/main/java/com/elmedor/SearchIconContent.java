/*
 * Composable lambda that draws the theme's primary icon with a localized search-icon description,
 * tinted from the current content color. SearchPanelComposables wraps INSTANCE as
 * searchIconContent under the same key this lambda passes to traceEventStart.
 */
package com.elmedor;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SearchPanel.kt */
final class SearchIconContent extends Lambda implements Function2 {
    public static final SearchIconContent INSTANCE = new SearchIconContent();

    SearchIconContent() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Example: i = 6 gives 6 & 11 = 2, so a skipping composer ends the group and draws
        // nothing; i = 7 gives 7 & 11 = 3 and the icon is drawn.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace start here and the trace end below sit behind the same check, which keeps
        // begin and end events paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1422963184, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-1.<anonymous> (SearchPanel.kt:108)");
        }
        ThemeDefaults theme = ThemeDefaults.INSTANCE;
        int stableFlags = ThemeDefaults.stableFlags;
        // ThemeIcons.of is called twice with identical arguments, once for the image and once as
        // the second input to IconTints.resolve, so both read primaryIcon.
        IconKt.icon(ThemeIcons.of(theme, composer, stableFlags).primaryIcon(composer, 0), StringResources_androidKt.stringResource(R.string.searchIconDescription, composer, 0), null,
                IconTints.resolve(((Color) composer.consume(ContentColorKt.getLocalContentColor())).getValue(), ThemeIcons.of(theme, composer, stableFlags).primaryIcon(composer, 0)), composer, 8, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
