/*
 * Composable lambda that draws the theme's secondary icon with no content description, at the size
 * given by PanelDimens.Icon. IconTints.resolve sets the tint from the current content color and
 * the theme's secondary icon tint. SearchPanelComposables wraps INSTANCE as searchIconTintContent
 * under the same key this lambda traces.
 */
package com.elmedor;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: SearchPanel.kt */
final class SearchPanelIconContent extends Lambda implements Function2 {
    public static final SearchPanelIconContent INSTANCE = new SearchPanelIconContent();

    SearchPanelIconContent() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composer, Object num) {
        render((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // Example: i = 2 gives 2 & 11 = 2 and skips when the composer allows it; i = 0 gives 0 &
        // 11 = 0 and always renders.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1741794437, i, -1, "com.salesforce.android.smi.ui.internal.screens.options.components.ComposableSingletons$SearchPanelKt.lambda-3.<anonymous> (SearchPanel.kt:95)");
        }
        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.o(androidx.compose.ui.Modifier.Companion, PanelDimens.Icon.INSTANCE.size());
        ThemeDefaults theme = ThemeDefaults.INSTANCE;
        int stableFlags = ThemeDefaults.stableFlags;
        // SearchIconContent passes the primary icon as the second input of IconTints.resolve, but
        // this lambda passes a separate secondaryIconTint value.
        IconKt.icon(ThemeIcons.of(theme, composer, stableFlags).secondaryIcon(composer, 0), null, modifier,
                IconTints.resolve(((Color) composer.consume(ContentColorKt.getLocalContentColor())).getValue(), ThemeIcons.of(theme, composer, stableFlags).secondaryIconTint(composer, 0)), composer, 440, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
