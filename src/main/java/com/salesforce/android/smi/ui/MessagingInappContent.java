/*
 * Declares the in-app messaging UI client: setup with a Context, a configuration getter, a content
 * function and a composable entry point, with UiInstanceCache.INSTANCE as the default provider.
 * UIClientKt holds the Compose body, which skips or calls MessagingUi.render depending on which
 * arguments changed and registers a restart lambda that reruns the interface's composable.
 */
package com.salesforce.android.smi.ui;

import kotlin.jvm.internal.Lambda;
import android.content.Context;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.elmedor.MessagingUi;
import com.elmedor.MessagingUiProvider;
import com.elmedor.UiInstanceCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Messaging In-app UI client.
 */
public interface MessagingInappContent {

    /**
     * Companion object that gives access to the default provider for [MessagingInappContent].
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    void initialize(Context context);

    UIConfiguration getConfiguration();

    Function1 getContent();

    /**
     * Composable that shows the Messaging UI.
     */
    void MessagingInAppUI(Function0<Unit> onChatClosed, Composer composer, int changed);

    static final class Companion {
        static final Companion INSTANCE = new Companion();
        private static final MessagingUiProvider defaultProvider = UiInstanceCache.INSTANCE;

        private Companion() {
        }

        public final MessagingUiProvider getDefaultProvider() {
            return defaultProvider;
        }
    }

    abstract class UIClientKt {
        public static final void MessagingInAppUI(final MessagingInappContent messagingInappContent, final Function0<Unit> onChatClosed, Composer composer, final int changed) {
            int dirty;
            Composer restartComposer = composer.startRestartGroup(2030371154);
            // Mask 14 holds the change bits for onChatClosed and mask 112 those for
            // messagingInappContent; when the caller passed none, the composer is asked, giving 4
            // or 32 for changed and 2 or 16 for unchanged.
            if ((changed & 14) == 0) {
                dirty = (restartComposer.changedInstance(onChatClosed) ? 4 : 2) | changed;
            } else {
                dirty = changed;
            }
            if ((changed & 112) == 0) {
                dirty |= restartComposer.changed(messagingInappContent) ? 32 : 16;
            }
            // Skip recomposition when neither argument changed
            if ((dirty & 91) == 18 && restartComposer.getSkipping()) {
                restartComposer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2030371154, dirty, -1, "com.salesforce.android.smi.ui.UIClient.MessagingInAppUI (UIClient.kt:40)");
                }
                // render takes the content first, so the flag groups swap places: with dirty 20,
                // (20>>3)&14 = 2 marks content unchanged and (20<<3)&112 = 32 marks onChatClosed
                // changed, giving 34.
                MessagingUi.render(messagingInappContent, onChatClosed, restartComposer, ((dirty >> 3) & 14) | ((dirty << 3) & 112));
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
            if (scopeUpdate != null) {
                final class UIScope extends Lambda implements Function2 {
                    UIScope() {
                        super(2);
                    }

                    public final void scope(Composer scopeComposer, int flags) {
                        // Reruns through the interface method and sets bit 0 of changed before
                        // updateChangedFlags adjusts the flags.
                        messagingInappContent.MessagingInAppUI(onChatClosed, scopeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    }

                    @Override
                    public Object invoke(Object composerArg, Object flagsArg) {
                        scope((Composer) composerArg, ((Number) flagsArg).intValue());
                        return Unit.INSTANCE;
                    }
                }
                scopeUpdate.updateScope(new UIScope());
            }
        }
    }
}
