/*
 * Shows a two-button Material 3 alert dialog styled from ChatTheme. ChatFeedAlertDialog takes
 * string resource IDs. It fills in default button labels and dialog properties when the caller
 * omits them, turns every ID into text, and hands everything to ChatFeedAlertDialogText.
 * ChatFeedAlertDialogText wraps the title, message and both buttons in composable lambdas and
 * passes them to the Material alertDialog. Both functions follow the Compose calling convention: a
 * changed bitmask with three bits per argument, a defaults bitmask marking omitted arguments, a
 * skip when nothing changed, and a restart lambda that calls the same function again with the
 * values actually used.
 */
package com.elmedor;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.DialogWindowProvider;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class AlertDialogKt {
    /**
     * Arguments are string resource IDs, and defaults bits 16, 32 and 64 mark dismissTextRes,
     * confirmTextRes and properties as omitted. In changed and dirty, argument n owns bits 3n+1 to
     * 3n+3: 2 in that slot means unchanged, 4 means changed and 6 means static. Bit 0 signals that
     * defaults were already resolved by an earlier pass.
     */
    public static final void ChatFeedAlertDialog(final int titleRes, final int messageRes, final Function0 onDismiss, final Function0 onConfirm, int dismissTextRes, int confirmTextRes, DialogProperties properties, Composer composer, final int changed, final int defaults) {
        int dirty;
        int confirmFlag;
        int dismissFlag;
        DialogProperties resolvedProperties;
        Composer group = composer.startRestartGroup(-1097934172);
        // A set defaults bit writes 6 into the slot without any comparison. Otherwise the composer
        // is asked only when the caller left the slot at 0; for example, an unchanged titleRes
        // gives 2 and a changed one gives 4.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (group.changedInt(titleRes) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= group.changedInt(messageRes) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= group.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= group.changedInstance(onConfirm) ? 2048 : 1024;
        }
        // For the two label IDs, a slot filled by the caller wins. Next, an omitted label is
        // recorded as unchanged without a comparison (8192, which is 2 moved into slot 4). Only a
        // supplied label is compared.
        if ((57344 & changed) == 0) {
            if ((defaults & 16) == 0 && group.changedInt(dismissTextRes)) {
                dismissFlag = 16384;
            } else {
                dismissFlag = 8192;
            }
            dirty |= dismissFlag;
        }
        if ((458752 & changed) == 0) {
            if ((defaults & 32) == 0 && group.changedInt(confirmTextRes)) {
                confirmFlag = 131072;
            } else {
                confirmFlag = 65536;
            }
            dirty |= confirmFlag;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            dirty |= group.changed(properties) ? 1048576 : 524288;
        }
        // Mask 2995931 keeps bit 0 plus the low and high bit of all seven slots. The body is
        // skipped only when bit 0 is clear and every slot reads 2 or 6. For example, all slots at
        // 2 sum to 2+16+128+1024+8192+65536+524288 = 599186.
        if ((2995931 & dirty) == 599186 && group.getSkipping()) {
            group.skipToGroupEnd();
            resolvedProperties = properties;
        } else {
            // Defaults are resolved inside their own group, so a pass that keeps earlier values
            // can jump past that group.
            group.startDefaults();
            // Defaults are computed on a first call, or when the composer reports them invalid. A
            // restart call carries bit 0 and takes the other branch.
            if ((changed & 1) == 0 || group.getDefaultsInvalid()) {
                if ((defaults & 16) != 0) {
                    dismissTextRes = R.string.defaultDismissLabel;
                    // Clearing bits 13 to 15 (57344) resets the dismiss label slot to 0, since the
                    // ID now comes from the default resource rather than from the caller.
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    confirmTextRes = R.string.defaultConfirmLabel;
                    // Clears bits 16 to 18 (458752), the confirm label slot, for the same reason.
                    dirty &= -458753;
                }
                // An omitted properties argument becomes a new DialogProperties built through
                // Kotlin's default-argument constructor.
                resolvedProperties = (defaults & 64) != 0 ? new DialogProperties(false, false, null, 7, null) : properties;
            } else {
                // Bit 0 is set and the defaults are still valid, so the defaults group is skipped.
                // The omitted-label slots are still cleared, so dirty ends up the same as on the
                // first pass.
                group.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
                resolvedProperties = properties;
            }
            group.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1097934172, dirty, -1, "com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog (AlertDialog.kt:26)");
            }
            // Each ID is resolved with its own slot moved down to bits 1 to 3. For example,
            // messageRes at bits 4 to 6 shifts by 3 and dismissTextRes at bits 13 to 15 shifts by
            // 12. onDismiss, onConfirm and properties hold the same argument positions in
            // ChatFeedAlertDialogText, so their slots pass through unshifted. The four text slots
            // and the defaults are passed as 0 because every value is now explicit.
            ChatFeedAlertDialogText(StringResources_androidKt.stringResource(titleRes, group, dirty & 14), StringResources_androidKt.stringResource(messageRes, group, (dirty >> 3) & 14), onDismiss, onConfirm, StringResources_androidKt.stringResource(dismissTextRes, group, (dirty >> 12) & 14), StringResources_androidKt.stringResource(confirmTextRes, group, (dirty >> 15) & 14), resolvedProperties, group, (dirty & 896) | (dirty & 7168) | (dirty & 3670016), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing read in this scope can trigger its
        // recomposition; only then is no restart lambda registered.
        ScopeUpdateScope updater = group.endRestartGroup();
        if (updater != null) {
            // These are captured after defaults were applied, so a restart passes the label IDs
            // and properties that were actually shown.
            final int dismissRes = dismissTextRes;
            final int confirmRes = confirmTextRes;
            final DialogProperties finalProperties = resolvedProperties;
            final class DialogRestart extends Lambda implements Function2 {
                DialogRestart() {
                    super(2);
                }

                public final void compose(Composer restartComposer, int flags) {
                    // Setting bit 0 with changed | 1 steers the restart past default computation.
                    // updateChangedFlags adjusts the caller's slot states for reuse in a restart.
                    AlertDialogKt.ChatFeedAlertDialog(titleRes, messageRes, onDismiss, onConfirm, dismissRes, confirmRes, finalProperties, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    compose((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            updater.updateScope(new DialogRestart());
        }
    }

    /**
     * Follows the same bit layout as ChatFeedAlertDialog, but title, message and labels arrive as
     * strings and are compared with changed(), that is, by equality. Omitted labels are looked up
     * here from the default label resources.
     */
    public static final void ChatFeedAlertDialogText(final String title, final String message, final Function0 onDismiss, final Function0 onConfirm, String dismissText, String confirmText, DialogProperties properties, Composer composer, final int changed, final int defaults) {
        int dirty;
        int flag;
        String resolvedDismissText;
        String resolvedConfirmText;
        DialogProperties resolvedProperties;
        Composer group = composer.startRestartGroup(-833411624);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (group.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= group.changed(message) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= group.changedInstance(onDismiss) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= group.changedInstance(onConfirm) ? 2048 : 1024;
        }
        // All three branches keep dismissText as passed and differ only in the flag added. No flag
        // is added when the caller filled the slot, a comparison decides it when the label was
        // given, and unchanged (8192) is recorded when it was omitted.
        if ((changed & 57344) != 0) {
            resolvedDismissText = dismissText;
        } else if ((defaults & 16) == 0) {
            resolvedDismissText = dismissText;
            if (group.changed(resolvedDismissText)) {
                flag = 16384;
            } else {
                flag = 8192;
            }
            dirty |= flag;
        } else {
            resolvedDismissText = dismissText;
            flag = 8192;
            dirty |= flag;
        }
        if ((changed & 458752) != 0) {
            resolvedConfirmText = confirmText;
        } else if ((defaults & 32) == 0) {
            resolvedConfirmText = confirmText;
            dirty |= group.changed(resolvedConfirmText) ? 131072 : 65536;
        } else {
            resolvedConfirmText = confirmText;
            dirty |= 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= group.changed(properties) ? 1048576 : 524288;
        }
        // properties stays as passed unless defaults are recomputed with bit 64 set.
        resolvedProperties = properties;
        // Applies the same skip test as ChatFeedAlertDialog over the same seven slots.
        if ((2995931 & dirty) == 599186 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            group.startDefaults();
            if ((changed & 1) == 0 || group.getDefaultsInvalid()) {
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                    // The default label text is looked up with a changed value of 0; the slot was
                    // just cleared above.
                    resolvedDismissText = StringResources_androidKt.stringResource(R.string.defaultDismissLabel, group, 0);
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                    resolvedConfirmText = StringResources_androidKt.stringResource(R.string.defaultConfirmLabel, group, 0);
                }
                if ((defaults & 64) != 0) {
                    resolvedProperties = new DialogProperties(false, false, null, 7, null);
                }
            } else {
                group.skipToGroupEnd();
                if ((defaults & 16) != 0) {
                    dirty &= -57345;
                }
                if ((defaults & 32) != 0) {
                    dirty &= -458753;
                }
            }
            group.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-833411624, dirty, -1, "com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog (AlertDialog.kt:47)");
            }
            // The dialog background colour is read once at this level. The button and text lambdas
            // read the theme again in their own composers.
            long backgroundColor = ChatThemeColors.current(ChatTheme.INSTANCE, group, ChatTheme.STABLE).palette().dialogBackground();
            // The resolved text is copied into a final local so the confirm button lambda can
            // capture it.
            final String confirmLabel = resolvedConfirmText;
            final class ConfirmButton extends Lambda implements Function2 {
                ConfirmButton() {
                    super(2);
                }

                public final void compose(Composer inner, int flags) {
                    // Mask 11 keeps bits 0, 1 and 3. The button is skipped only when bit 1 alone
                    // is set there and the composer allows skipping.
                    if ((flags & 11) == 2 && inner.getSkipping()) {
                        inner.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-681718128, flags, -1, "com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog.<anonymous> (AlertDialog.kt:68)");
                        }
                        // The button calls onConfirm on click and takes its content colour from
                        // the palette's buttonText. Its label lambda uses the key that
                        // ConfirmButtonLabel also uses for its trace event.
                        ButtonKt.TextButton(onConfirm, null, false, null, ButtonDefaults.INSTANCE.textButtonColors(0L, ChatThemeColors.current(ChatTheme.INSTANCE, inner, ChatTheme.STABLE).palette().buttonText(), 0L, 0L, inner, ButtonDefaults.STABLE << 12, 13), null, null, null, null, ComposableLambdaKt.composableLambda(inner, 1033670515, true, new ConfirmButtonLabel(confirmLabel)), inner, 805306368, 494);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    compose((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The key matches the trace key inside ConfirmButton, so the lambda's group and its
            // trace event share one ID.
            ComposableLambda confirmButton = ComposableLambdaKt.composableLambda(group, -681718128, true, new ConfirmButton());
            final String dismissLabel = resolvedDismissText;
            final class DismissButton extends Lambda implements Function2 {
                DismissButton() {
                    super(2);
                }

                public final void compose(Composer inner, int flags) {
                    if ((flags & 11) == 2 && inner.getSkipping()) {
                        inner.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-194644402, flags, -1, "com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog.<anonymous> (AlertDialog.kt:76)");
                        }
                        // Built like the confirm button, but it calls onDismiss. Tapping this
                        // button therefore runs the same callback that alertDialog gets for
                        // dismissing the dialog itself.
                        ButtonKt.TextButton(onDismiss, null, false, null, ButtonDefaults.INSTANCE.textButtonColors(0L, ChatThemeColors.current(ChatTheme.INSTANCE, inner, ChatTheme.STABLE).palette().buttonText(), 0L, 0L, inner, ButtonDefaults.STABLE << 12, 13), null, null, null, null, ComposableLambdaKt.composableLambda(inner, 1520744241, true, new DismissButtonLabel(dismissLabel)), inner, 805306368, 494);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    compose((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            final class TitleContent extends Lambda implements Function2 {
                TitleContent() {
                    super(2);
                }

                public final void compose(Composer inner, int flags) {
                    if ((flags & 11) == 2 && inner.getSkipping()) {
                        inner.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(292429324, flags, -1, "com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog.<anonymous> (AlertDialog.kt:53)");
                        }
                        // Lighten the scrim behind the dialog when it is hosted in its own window.
                        ViewParent parent = ((View) inner.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalView())).getParent();
                        DialogWindowProvider dialogWindowHost;
                        // Only a parent that provides a dialog window is changed; any other parent
                        // leaves the window's default dim untouched.
                        if (parent instanceof DialogWindowProvider) {
                            dialogWindowHost = (DialogWindowProvider) parent;
                        } else {
                            dialogWindowHost = null;
                        }
                        if (dialogWindowHost != null) {
                            Window dialogWindow = dialogWindowHost.getWindow();
                            if (dialogWindow != null) {
                                // Window dim amounts run from 0 (no dimming) to 1 (fully dark), so
                                // 0.2 keeps the content behind the dialog visible.
                                dialogWindow.setDimAmount(0.2f);
                            }
                        }
                        ChatTheme theme = ChatTheme.INSTANCE;
                        int stable = ChatTheme.STABLE;
                        // The title uses the theme's titleStyle and titleText colour, while the
                        // message lambda uses bodyStyle and bodyText.
                        TextStyle titleStyle = theme.typography(inner, stable).titleStyle();
                        long titleColor = ChatThemeColors.current(theme, inner, stable).palette().titleText();
                        TextKt.text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, inner, 0, 0, 65530);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    compose((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            final class MessageContent extends Lambda implements Function2 {
                MessageContent() {
                    super(2);
                }

                public final void compose(Composer inner, int flags) {
                    if ((flags & 11) == 2 && inner.getSkipping()) {
                        inner.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(535966187, flags, -1, "com.salesforce.android.smi.ui.internal.common.component.ChatFeedAlertDialog.<anonymous> (AlertDialog.kt:61)");
                        }
                        ChatTheme theme = ChatTheme.INSTANCE;
                        int stable = ChatTheme.STABLE;
                        TextStyle messageStyle = theme.typography(inner, stable).bodyStyle();
                        long messageColor = ChatThemeColors.current(theme, inner, stable).palette().bodyText();
                        TextKt.text(message, null, messageColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, inner, 0, 0, 65530);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    compose((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // onDismiss is the first argument, so its slot at bits 7 to 9 is shifted right by 6
            // into bits 1 to 3. The properties slot at bits 19 to 21 is shifted right by 9 into
            // bits 10 to 12 of the second flags word. Content slots that are not used are passed
            // as null.
            AndroidAlertDialog_androidKt.alertDialog(onDismiss, confirmButton, null, ComposableLambdaKt.composableLambda(group, -194644402, true, new DismissButton()), null, ComposableLambdaKt.composableLambda(group, 292429324, true, new TitleContent()), ComposableLambdaKt.composableLambda(group, 535966187, true, new MessageContent()), null, backgroundColor, 0L, 0L, 0L, 0.0f, resolvedProperties, group, ((dirty >> 6) & 14) | 1772592, (dirty >> 9) & 7168, 7828);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope updater = group.endRestartGroup();
        if (updater != null) {
            // The resolved strings and properties are captured so a restart shows the same texts
            // without resolving the default labels again.
            final String dismissCopy = resolvedDismissText;
            final String confirmCopy = resolvedConfirmText;
            final DialogProperties finalProperties = resolvedProperties;
            final class DialogTextRestart extends Lambda implements Function2 {
                DialogTextRestart() {
                    super(2);
                }

                public final void compose(Composer restartComposer, int flags) {
                    AlertDialogKt.ChatFeedAlertDialogText(title, message, onDismiss, onConfirm, dismissCopy, confirmCopy, finalProperties, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    compose((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            updater.updateScope(new DialogTextRestart());
        }
    }
}
