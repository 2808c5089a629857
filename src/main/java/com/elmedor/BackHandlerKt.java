/*
 * A composable that intercepts system back presses while enabled and runs the latest onBack
 * lambda. One EnabledBackCallback is remembered across recompositions. A side effect pushes the
 * current enabled flag into it after each applied composition. A disposable effect registers it
 * with the dispatcher from LocalOnBackPressedDispatcherOwner, tied to the current LifecycleOwner,
 * and removes it on disposal. Because onBack is read through a State updated on every composition,
 * a new lambda takes effect without registering the callback again.
 */
package com.elmedor;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.internal.Lambda;

public abstract class BackHandlerKt {
    public static final void BackHandler(boolean enabled, Function0 onBack, Composer composer, int changed, int defaultFlags) {
        int $dirty = changed;
        composer = composer.startRestartGroup(-361453782);
        // Bit 1 of defaultFlags means enabled was omitted and defaults to true; bit 2 marks onBack
        // as defaulted in the change bits.
        int enabledDefaulted = defaultFlags & 1;
        if (enabledDefaulted != 0) {
            $dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // Each parameter owns a slot in $dirty, where 4 means changed and 2 means unchanged:
            // enabled uses mask 6 and onBack uses mask 48. A value already present in changed
            // skips the comparison.
            $dirty = changed | (composer.changed(enabled) ? 4 : 2);
        }

        if ((defaultFlags & 2) != 0) {
            $dirty |= 48;
        } else if ((changed & 48) == 0) {
            $dirty |= composer.changed(onBack) ? 32 : 16;
        }

        // The body is skipped only when both unchanged bits (2 and 16) are set and bit 0 is clear.
        // For example, if enabled changed its slot holds 4, so ($dirty & 19) lacks 2 and the body
        // runs.
        if (($dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (enabledDefaulted != 0) {
                enabled = true;
            }

            // Shifting right by 3 and masking with 14 moves onBack's slot into the first-parameter
            // position expected by rememberUpdatedState.
            State onBack$delegate = SnapshotStateKt.rememberUpdatedState(onBack, composer, $dirty >> 3 & 14);
            composer.startReplaceableGroup(-971159753);
            Object rememberedCallback = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The callback is created only on the first composition; later compositions reuse the
            // remembered instance, so the same object stays registered.
            if (rememberedCallback == companion.getEmpty()) {
                rememberedCallback = new EnabledBackCallback(enabled, onBack$delegate);
                composer.updateRememberedValue(rememberedCallback);
            }

            final EnabledBackCallback callback = (EnabledBackCallback) rememberedCallback;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-971159481);
            boolean setEnabledChanged = composer.changed(callback) | composer.changed(enabled);
            Object rememberedSetEnabled = composer.rememberedValue();
            // The setter lambda is rebuilt when the callback or enabled changes, so it captures
            // the current value; SideEffect runs it after the composition is applied.
            if (setEnabledChanged || rememberedSetEnabled == companion.getEmpty()) {
                final boolean enabledValue = enabled;
                // keeps the callback's enabled state in sync with the parameter
                final class SetEnabledLambda extends Lambda implements Function0 {
                    SetEnabledLambda() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.invokeSetEnabled();
                        return Unit.INSTANCE;
                    }

                    public final void invokeSetEnabled() {
                        callback.setEnabled(enabledValue);
                    }
                }
                rememberedSetEnabled = new SetEnabledLambda();
                composer.updateRememberedValue(rememberedSetEnabled);
            }

            Function0 setEnabled = (Function0) rememberedSetEnabled;
            composer.endReplaceableGroup();
            EffectsKt.SideEffect(setEnabled, composer, 0);
            OnBackPressedDispatcherOwner dispatcherOwner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, 6);
            // Composing without an owner that provides a back dispatcher fails here instead of
            // quietly ignoring back presses.
            if (dispatcherOwner == null) {
                throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner".toString());
            }

            final OnBackPressedDispatcher backDispatcher = dispatcherOwner.getOnBackPressedDispatcher();
            final LifecycleOwner view = (LifecycleOwner) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            composer.startReplaceableGroup(-971159120);
            // A new dispatcher, lifecycle owner or callback rebuilds the effect lambda.
            // DisposableEffect keys only on view and dispatcher; when either changes, it disposes
            // the old registration and adds the callback again.
            boolean effectChanged = composer.changed(backDispatcher) | composer.changed(view) | composer.changed(callback);
            Object rememberedEffect = composer.rememberedValue();
            if (effectChanged || rememberedEffect == companion.getEmpty()) {
                // registers the callback and removes it again when the effect is disposed
                final class AddCallbackEffect extends Lambda implements Function1 {
                    AddCallbackEffect() {
                        super(1);
                    }

                    public final DisposableEffectResult createEffect(DisposableEffectScope scope) {
                        backDispatcher.addCallback(view, callback);
                        return new BackCallbackDisposable(callback);
                    }

                    @Override
                    public Object invoke(Object o) {
                        return createEffect((DisposableEffectScope) o);
                    }
                }
                rememberedEffect = new AddCallbackEffect();
                composer.updateRememberedValue(rememberedEffect);
            }

            Function1 effect = (Function1) rememberedEffect;
            composer.endReplaceableGroup();
            EffectsKt.DisposableEffect(view, backDispatcher, effect, composer, 0);
        }

        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        // When the runtime returns a restart scope, it is given a lambda that calls BackHandler
        // again with the same enabled value, onBack and defaultFlags, and with bit 0 set in
        // changed.
        if (scopeUpdate != null) {
            final boolean enabledArg = enabled;
            // restarts this composable on recomposition
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                public final void composeContent(Composer innerComposer, int i) {
                    BackHandlerKt.BackHandler(enabledArg, onBack, innerComposer, changed | 1, defaultFlags);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    composeContent((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new RecomposeLambda());
        }

    }

    /**
     * Reads the current onBack lambda from the State kept by rememberUpdatedState;
     * EnabledBackCallback calls it through getHandler on each back press.
     */
    private static final Function0 unwrapValue(final State $this$unwrapValue) {
        return (Function0)$this$unwrapValue.getValue();
    }

    public static final Function0 getHandler(final State $this$handler) {
        return unwrapValue($this$handler);
    }
}
