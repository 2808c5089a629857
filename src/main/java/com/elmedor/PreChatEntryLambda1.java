/*
 * A singleton two-argument Compose lambda, wrapped as lambda1 in PreChatEntryComposables, that
 * draws the pre-chat placeholder string in the theme's body style and content text color. It skips
 * its body when the composer allows it. When tracing is on, it brackets its work with trace start
 * and end events.
 */
package com.elmedor;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

final class PreChatEntryLambda1 extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final PreChatEntryLambda1 INSTANCE = new PreChatEntryLambda1();

    PreChatEntryLambda1() {
        super(2);
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void render(Composer composer, int i) {
        // When the mask test passes and the composer reports skipping, skipToGroupEnd reuses the
        // previous output and nothing is emitted on this pass.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Key must equal lambda1's key in PreChatEntryComposables. Each call here is paired
            // with ComposerKt.traceEventEnd() below under the same check.
            ComposerKt.traceEventStart(1012512306, i, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ComposableSingletons$PreChatEntryKt.lambda-1.<anonymous> (PreChatEntry.kt:45)");
        }
        Modifier modifier = androidx.compose.foundation.layout.SizeKt.u(Modifier.Companion, 0.0f, 125.0f, 1, null);
        // The text is read through the composer, so it follows the current configuration's string
        // resources.
        String text = StringResources_androidKt.stringResource(R.string.preChatPlaceholder, composer, 0);
        AppTheme theme = AppTheme.INSTANCE;
        int stable = AppTheme.$stable;
        TextStyle textStyle = theme.getTypography(composer, stable).getBodyStyle();
        // Only the text, modifier, color and style are supplied. The other slots receive zero,
        // null or false, and the trailing integers are forwarded unchanged.
        TextKt.render(text, modifier, ThemeColors.of(theme, composer, stable).getContent().getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
