/*
 * Holds eighteen static composition locals for platform services and provides them all at once
 * from an Owner. Each local is built once, in the static initializer, from a singleton default
 * factory that runs only when the local is read where no value was provided. Some factories, such
 * as AutofillProvider, return null; others, such as DensityProvider, call noLocalProvidedFor,
 * which throws an IllegalStateException naming the local. ProvideCommonCompositionLocals reads
 * each service from the owner, takes the URI handler as a separate argument, and runs content
 * inside one CompositionLocalProvider so every descendant sees the same set.
 */
package com.elmedor;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class CommonCompositionLocals {
    /**
     * staticCompositionLocalOf does not track individual reads, so a change in a provided value
     * recomposes the whole provided content rather than only the readers.
     */
    private static final ProvidableCompositionLocal accessibilityManagerLocal;
    private static final ProvidableCompositionLocal autofillLocal;
    private static final ProvidableCompositionLocal autofillTreeLocal;
    private static final ProvidableCompositionLocal clipboardManagerLocal;
    private static final ProvidableCompositionLocal densityLocal;
    private static final ProvidableCompositionLocal focusManagerLocal;
    private static final ProvidableCompositionLocal fontFamilyResolverLocal;
    private static final ProvidableCompositionLocal fontLoaderLocal;
    private static final ProvidableCompositionLocal hapticFeedbackLocal;
    private static final ProvidableCompositionLocal inputModeManagerLocal;
    private static final ProvidableCompositionLocal layoutDirectionLocal;
    private static final ProvidableCompositionLocal pointerIconServiceLocal;
    private static final ProvidableCompositionLocal softwareKeyboardControllerLocal;
    private static final ProvidableCompositionLocal textInputServiceLocal;
    private static final ProvidableCompositionLocal textToolbarLocal;
    private static final ProvidableCompositionLocal uriHandlerLocal;
    private static final ProvidableCompositionLocal viewConfigurationLocal;
    private static final ProvidableCompositionLocal windowInfoLocal;

    static {
        // Each local wraps one shared factory instance. The locals are independent of each other,
        // so the order of these assignments has no effect on what the provider below supplies.
        AccessibilityManagerProvider accessibilityManagerProvider = AccessibilityManagerProvider.INSTANCE;
        accessibilityManagerLocal = CompositionLocalKt.staticCompositionLocalOf(accessibilityManagerProvider);
        autofillLocal = CompositionLocalKt.staticCompositionLocalOf(AutofillProvider.INSTANCE);
        autofillTreeLocal = CompositionLocalKt.staticCompositionLocalOf(AutofillTreeProvider.INSTANCE);
        clipboardManagerLocal = CompositionLocalKt.staticCompositionLocalOf(ClipboardManagerProvider.INSTANCE);
        densityLocal = CompositionLocalKt.staticCompositionLocalOf(DensityProvider.INSTANCE);
        focusManagerLocal = CompositionLocalKt.staticCompositionLocalOf(FocusManagerProvider.INSTANCE);
        fontLoaderLocal = CompositionLocalKt.staticCompositionLocalOf(FontLoaderProvider.INSTANCE);
        fontFamilyResolverLocal = CompositionLocalKt.staticCompositionLocalOf(FontFamilyResolverProvider.INSTANCE);
        hapticFeedbackLocal = CompositionLocalKt.staticCompositionLocalOf(HapticFeedbackProvider.INSTANCE);
        inputModeManagerLocal = CompositionLocalKt.staticCompositionLocalOf(InputModeManagerProvider.INSTANCE);
        layoutDirectionLocal = CompositionLocalKt.staticCompositionLocalOf(LayoutDirectionProvider.INSTANCE);
        textInputServiceLocal = CompositionLocalKt.staticCompositionLocalOf(TextInputServiceProvider.INSTANCE);
        softwareKeyboardControllerLocal = CompositionLocalKt.staticCompositionLocalOf(SoftwareKeyboardControllerProvider.INSTANCE);
        textToolbarLocal = CompositionLocalKt.staticCompositionLocalOf(TextToolbarProvider.INSTANCE);
        uriHandlerLocal = CompositionLocalKt.staticCompositionLocalOf(UriHandlerProvider.INSTANCE);
        viewConfigurationLocal = CompositionLocalKt.staticCompositionLocalOf(ViewConfigurationProvider.INSTANCE);
        windowInfoLocal = CompositionLocalKt.staticCompositionLocalOf(WindowInfoProvider.INSTANCE);
        pointerIconServiceLocal = CompositionLocalKt.staticCompositionLocalOf(PointerIconServiceProvider.INSTANCE);
    }

    /**
     * Composable that provides every local from owner and uriHandler, then runs content. changed
     * carries three bits per argument: owner in bits 1-3, uriHandler in bits 4-6 and content in
     * bits 7-9. A caller that already knows whether an argument is the same or different sets
     * those bits, and this method compares only the arguments whose slot is left empty.
     */
    public static final void ProvideCommonCompositionLocals(final androidx.compose.ui.node.Owner owner, final StringCallback uriHandler, final Function2 content, Composer composer, final int changed) {
        int dirty;
        int ownerBits;
        // Opens a restart group with a fixed key so that the scope registered at the end can
        // re-run this call on its own. Every path must reach endRestartGroup below.
        Composer restartComposer = composer.startRestartGroup(874662829);
        // If the caller left owner's slot empty, the composer compares owner with its last value:
        // 4 marks it changed and 2 unchanged. uriHandler and content use the same scheme one and
        // two slots higher (32/16 and 256/128), and content is compared by instance.
        if ((changed & 14) == 0) {
            if (restartComposer.changed(owner)) {
                ownerBits = 4;
            } else {
                ownerBits = 2;
            }
            dirty = ownerBits | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(uriHandler) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 256 : 128;
        }
        // Mask 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 is 2+16+128, so the group skips only
        // when bit 0 is clear and every slot reads unchanged with its top bit clear. Example: with
        // all three arguments unchanged, dirty is 146 and the group is skipped if the composer
        // allows it. If owner changed, 4 replaces 2, the masked value becomes 144, and the body
        // runs.
        if ((dirty & 731) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Emits start and end trace events around the body only while a composition trace is
            // being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(874662829, dirty, -1, "androidx.compose.ui.platform.ProvideCommonCompositionLocals (CompositionLocalKt.kt:184)");
            }
            // fontLoader and fontFamilyResolver use providesDefault, which keeps a value already
            // supplied by an outer provider; every other local is overridden with the owner's
            // value. The last argument shifts content's flags from bits 7-9 down to bits 4-6,
            // which is content's slot as the second argument of CompositionLocalProvider, and ORs
            // in 8 for the first argument.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{accessibilityManagerLocal.provides(owner.getAccessibilityManager()), autofillLocal.provides(owner.getAutofill()), autofillTreeLocal.provides(owner.getAutofillTree()), clipboardManagerLocal.provides(owner.getClipboardManager()), densityLocal.provides(owner.getDensity()), focusManagerLocal.provides(owner.getFocusOwner()), fontLoaderLocal.providesDefault(owner.getFontLoader()), fontFamilyResolverLocal.providesDefault(owner.getFontFamilyResolver()), hapticFeedbackLocal.provides(owner.getHapticFeedBack()), inputModeManagerLocal.provides(owner.getInputModeManager()), layoutDirectionLocal.provides(owner.getLayoutDirection_2()), textInputServiceLocal.provides(owner.getTextInputService()), softwareKeyboardControllerLocal.provides(owner.getSoftwareKeyboardController()), textToolbarLocal.provides(owner.getTextToolbar()), uriHandlerLocal.provides(uriHandler), viewConfigurationLocal.provides(owner.getViewConfiguration()), windowInfoLocal.provides(owner.getWindowInfo()), pointerIconServiceLocal.provides(owner.getPointerIconService())}, content, restartComposer, dirty >> 3 & 112 | 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means the runtime will not restart this group, so no restart lambda is
        // registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Recomposes this function with the same arguments.
            final class RestartLambda extends Lambda implements Function2 {
                RestartLambda() {
                    super(2);
                }

                /**
                 * Re-runs the whole function on the new composer with the captured arguments.
                 * changed | 1 sets bit 0, which the skip mask checks, before updateChangedFlags
                 * adjusts the flags.
                 */
                public final void invoke(Composer nextComposer, int ignoredFlags) {
                    CommonCompositionLocals.ProvideCommonCompositionLocals(owner, uriHandler, content, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                /**
                 * Generic Function2 entry point called by the runtime. It unboxes the flags and
                 * returns Unit.
                 */
                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    invoke((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Hands the restart lambda to the scope, so that a later invalidation re-enters this
            // method instead of the whole parent.
            scope.updateScope(new RestartLambda());
        }
    }

    /**
     * Declared to return Void so callers can use it in expression position, but it never returns
     * normally because reportMissingLocal always throws.
     */
    public static final Void noLocalProvidedFor(String name) {
        return reportMissingLocal(name);
    }

    /**
     * Each getter returns the same static local on every call, so locals can be compared by
     * identity.
     */
    public static final ProvidableCompositionLocal getAccessibilityManagerLocal() {
        return accessibilityManagerLocal;
    }

    public static final ProvidableCompositionLocal getClipboardManagerLocal() {
        return clipboardManagerLocal;
    }

    public static final ProvidableCompositionLocal getDensityLocal() {
        return densityLocal;
    }

    public static final ProvidableCompositionLocal getFocusManagerLocal() {
        return focusManagerLocal;
    }

    public static final ProvidableCompositionLocal getFontFamilyResolverLocal() {
        return fontFamilyResolverLocal;
    }

    public static final ProvidableCompositionLocal getHapticFeedbackLocal() {
        return hapticFeedbackLocal;
    }

    public static final ProvidableCompositionLocal getInputModeManagerLocal() {
        return inputModeManagerLocal;
    }

    public static final ProvidableCompositionLocal getLayoutDirectionLocal() {
        return layoutDirectionLocal;
    }

    public static final ProvidableCompositionLocal getPointerIconServiceLocal() {
        return pointerIconServiceLocal;
    }

    public static final ProvidableCompositionLocal getSoftwareKeyboardControllerLocal() {
        return softwareKeyboardControllerLocal;
    }

    public static final ProvidableCompositionLocal getTextInputServiceLocal() {
        return textInputServiceLocal;
    }

    public static final ProvidableCompositionLocal getTextToolbarLocal() {
        return textToolbarLocal;
    }

    public static final ProvidableCompositionLocal getUriHandlerLocal() {
        return uriHandlerLocal;
    }

    public static final ProvidableCompositionLocal getViewConfigurationLocal() {
        return viewConfigurationLocal;
    }

    public static final ProvidableCompositionLocal getWindowInfoLocal() {
        return windowInfoLocal;
    }

    /**
     * Builds the message from the given name; for example, LocalDensity gives "CompositionLocal
     * LocalDensity not present".
     */
    private static final Void reportMissingLocal(String str) {
        throw new IllegalStateException("CompositionLocal " + str + " not present");
    }
}
