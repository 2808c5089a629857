/*
 * Two composables for a form screen inside a chat feed. FormMessageRoute resolves the entry id,
 * from its argument or from the back-stack arguments, loads the FeedEntry, and closes at once if
 * none is found. Otherwise it gets a FormInputViewModel from the current ViewModelStoreOwner,
 * collects its leave-confirm flag, progress and current section as lifecycle-aware state, and
 * calls FormMessageScreen. FormMessageScreen builds a titled scaffold in which back presses send
 * NavigationAction.Leave and the body shows either a leave-confirmation dialog or the current
 * single-input section. Both functions register restart lambdas so Compose can re-run them.
 */
package com.elmedor;

import kotlin.jvm.functions.Function4;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.compose.runtime.State;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import android.os.BaseBundle;

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection;
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class FormMessageScreenKt {

    /**
     * changed and defaults are Compose bit masks. In defaults, bit 8 means close was not supplied
     * and bit 16 means entryId was not supplied; the route then fills each one itself.
     */
    public static final void FormMessageRoute(androidx.navigation.NavBackStackEntry navController, final ChatFeedHost host, final ResourceLoader loader, Function0 close, String entryId, Composer composer, final int changed, final int defaults) {
        int i;
        final String resolvedEntryId;
        // The restart group opened here is closed by endRestartGroup near the end, which also
        // returns the scope used to re-run this function.
        Composer groupComposer = composer.startRestartGroup(-1399534047);
        // Default close action when close is defaulted: it navigates the host to the chat feed
        // destination.
        final class NavigateToChatFeed extends Lambda implements Function0 {
            NavigateToChatFeed() {
                super(0);
            }

            @Override
            public Object invoke() {
                navigate();
                return Unit.INSTANCE;
            }

            public final void navigate() {
                host.navigateTo(new ChatFeedDestination.ChatFeed(null, 1, null));
            }
        }
        // Example: with defaults = 8, onClose becomes a new NavigateToChatFeed and the passed
        // close is ignored; with defaults = 0 the passed close is used.
        final Function0 onClose = (defaults & 8) != 0 ? new NavigateToChatFeed() : close;
        // a defaulted parameter no longer counts as changed
        i = (defaults & 8) != 0 ? changed & (-7169) : changed;
        // A defaulted entryId is read from the back-stack entry's argument bundle under "entryId",
        // and a missing bundle gives null. -57345 is ~0xE000, which clears bits 13 to 15, the
        // changed slot of entryId. In the same way, -7169 clears bits 10 to 12, the slot of close.
        if ((defaults & 16) != 0) {
            BaseBundle bundle = navController.getArguments();
            resolvedEntryId = bundle != null ? bundle.getString("entryId") : null;
            i &= -57345;
        } else {
            resolvedEntryId = entryId;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1399534047, i, -1, "com.salesforce.android.smi.ui.internal.screens.form.FormMessageRoute (FormMessageScreen.kt:31)");
        }
        // A null id, or an id for which loadResource returns null, invokes onClose right away and
        // renders nothing else.
        FeedEntry entryItem = resolvedEntryId != null ? loader.loadResource(resolvedEntryId) : null;
        if (entryItem == null) {
            onClose.invoke();
        } else {
            final FeedEntry entryItem2 = entryItem;
            // ViewModelProvider calls this factory only when the owner does not yet hold a
            // FormInputViewModel. The new model receives the entry, a FormLeaveCallback for that
            // entry, and onClose.
            androidx.lifecycle.ViewModelProvider.Factory factory = new androidx.lifecycle.ViewModelProvider.Factory() {
                @Override
                public androidx.lifecycle.ViewModel create(Class modelClass) {
                    return new FormInputViewModel(entryItem2, new FormLeaveCallback(loader, entryItem2), onClose);
                }
            };
            groupComposer.startReplaceableGroup(1729797275);
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(groupComposer, 6);
            // The route cannot host its view model without a ViewModelStoreOwner in the
            // composition, so it fails fast.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            // Owners of type HasDefaultViewModelProviderFactory supply their own creation extras, and any other
            // owner gets the empty set.
            CreationExtras defaultViewModelCreationExtras = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // No key is passed, so the model is stored under its class in the owner's store, and
            // later recompositions reuse the same instance.
            androidx.lifecycle.ViewModel viewModel = ViewModelKt.viewModel(FormInputViewModel.class, owner, null, factory, defaultViewModelCreationExtras, groupComposer, 36936, 0);
            groupComposer.endReplaceableGroup();
            final FormInputViewModel formInputViewModel = (FormInputViewModel) viewModel;
            // Each flow is collected as State bound to the lifecycle, with default mask 7 giving
            // the three null arguments their defaults. Reading the values here makes a new
            // emission recompose the route.
            boolean leaveConfirm = unwrapBoolean(FlowExtKt.collectAsStateWithLifecycle(formInputViewModel.getLeaveConfirmFlow(), null, null, null, groupComposer, 8, 7));
            float progress = unwrapFloat(FlowExtKt.collectAsStateWithLifecycle(formInputViewModel.getProgress(), null, null, null, groupComposer, 8, 7));
            Pair currentSection = unwrapPair(FlowExtKt.collectAsStateWithLifecycle(formInputViewModel.getCurrentSection(), null, null, null, groupComposer, 8, 7));
            String title = formInputViewModel.getTitle();
            // Shifting left by 3 moves each parameter slot up one position. Masking with 57344
            // (bits 13 to 15) therefore passes the slot of close on as FormMessageScreen's onClose
            // slot, and 4096 sets the top bit of the pair's slot.
            int i2 = i << 3;
            // Forwards each NavigationAction from the screen to the view model's onAction.
            final class ActionForwarder extends Lambda implements Function1 {
                ActionForwarder() {
                    super(1);
                }

                public final void handle(NavigationAction action) {
                    formInputViewModel.onAction(action);
                }

                @Override
                public Object invoke(Object action) {
                    handle((NavigationAction) action);
                    return Unit.INSTANCE;
                }
            }
            FormMessageScreen(title, leaveConfirm, progress, currentSection, onClose, new ActionForwarder(), groupComposer, (i2 & 57344) | 4096);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdate = groupComposer.endRestartGroup();
        // A non-null scope lets Compose re-run this function alone. RouteRestarter calls it again
        // with the same route arguments and defaults, and changed | 1 sets the force bit before
        // updateChangedFlags adjusts the flags for a restart.
        if (scopeUpdate != null) {
            final Function0 restartOnClose = onClose;
            final String restartEntryId = resolvedEntryId;
            final class RouteRestarter extends Lambda implements Function2 {
                RouteRestarter() {
                    super(2);
                }

                public final void render(Composer restarted, int flags) {
                    FormMessageScreenKt.FormMessageRoute(navController, host, loader, restartOnClose, restartEntryId, restarted, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new RouteRestarter());
        }
    }

    /**
     * These helpers read the State values collected in FormMessageRoute. Each cast assumes the
     * flow's element type: Boolean, Number or Pair.
     */
    private static final boolean unwrapBoolean(State fontHandle) {
        return ((Boolean) fontHandle.getValue()).booleanValue();
    }

    private static final float unwrapFloat(State fontHandle) {
        return ((Number) fontHandle.getValue()).floatValue();
    }

    private static final Pair unwrapPair(State fontHandle) {
        return (Pair) fontHandle.getValue();
    }

    /**
     * changed holds a 3-bit slot per parameter starting at bit 1: title uses bits 1 to 3, and
     * onAction, the sixth parameter, uses bits 16 to 18 (mask 458752).
     */
    public static final void FormMessageScreen(final String title, final boolean showLeaveConfirm, final float progress, final Pair pair, final Function0 onClose, final Function1 onAction, Composer composer, final int changed) {
        Composer restartComposer = composer.startRestartGroup(1394287982);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1394287982, changed, -1, "com.salesforce.android.smi.ui.internal.screens.form.FormMessageScreen (FormMessageScreen.kt:62)");
        }
        restartComposer.startReplaceableGroup(-860237415);
        // XOR with 196608 flips the low two bits of the onAction slot. Slot 0 (uncertain) gives
        // 196608, which is above 131072, so composer.changed(onAction) decides. Slot 1 gives
        // 131072, so the lambda is treated as unchanged. Slot 2 fails the first test but matches
        // (changed & 196608) == 131072, which forces a new lambda.
        int actionFlags = (changed & 458752) ^ 196608;
        boolean invalid = (actionFlags > 131072 && restartComposer.changed(onAction)) || (changed & 196608) == 131072;
        Object remembered = restartComposer.rememberedValue();
        // LeaveOnBack is rebuilt only when onAction changed or nothing is stored yet, so
        // BackHandler keeps the same callback across recompositions.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            final class LeaveOnBack extends Lambda implements Function0 {
                LeaveOnBack() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    leave();
                    return Unit.INSTANCE;
                }

                public final void leave() {
                    onAction.invoke(NavigationAction.Leave);
                }
            }
            remembered = new LeaveOnBack();
            restartComposer.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        restartComposer.endReplaceableGroup();
        // Always enabled, so every system back press sends NavigationAction.Leave to onAction.
        BackHandlerKt.BackHandler(true, onBack, restartComposer, 6, 0);
        restartComposer.startReplaceableGroup(-860237300);
        // The same invalidation test runs again in its own replaceable group, so the back callback
        // and the navigate-back callback occupy separate remembered slots.
        boolean invalid2 = (actionFlags > 131072 && restartComposer.changed(onAction)) || (changed & 196608) == 131072;
        Object remembered2 = restartComposer.rememberedValue();
        if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
            final class LeaveOnClose extends Lambda implements Function0 {
                LeaveOnClose() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    leave();
                    return Unit.INSTANCE;
                }

                public final void leave() {
                    onAction.invoke(NavigationAction.Leave);
                }
            }
            remembered2 = new LeaveOnClose();
            restartComposer.updateRememberedValue(remembered2);
        }
        Function0 onNavigateBack = (Function0) remembered2;
        restartComposer.endReplaceableGroup();
        // Scaffold body: shows the leave dialog, the current section's form, or nothing, depending
        // on showLeaveConfirm and the current section.
        final class ScreenContent extends Lambda implements Function4 {
            ScreenContent() {
                super(4);
            }

            @Override
            public Object invoke(Object paddingArg, Object actionArg, Object composerArg, Object flagsArg) {
                render((PaddingValues) paddingArg, (Function1) actionArg, (Composer) composerArg, ((Number) flagsArg).intValue());
                return Unit.INSTANCE;
            }

            public final void render(PaddingValues paddingValues2, Function1 contentAction, Composer content, int flags) {
                // When the caller leaves the padding slot (bits 1 to 3) uncertain, it is compared
                // now: 4 marks it changed, 2 marks it unchanged.
                if ((flags & 14) == 0) {
                    flags |= content.changed(paddingValues2) ? 4 : 2;
                }
                // The body is skipped only when the bits selected by mask 651 equal 130, meaning
                // the force bit is clear, and the composer reports that skipping is allowed.
                if ((flags & 651) == 130 && content.getSkipping()) {
                    content.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1961033604, flags, -1, "com.salesforce.android.smi.ui.internal.screens.form.FormMessageScreen.<anonymous> (FormMessageScreen.kt:72)");
                }
                // pair.d() is the pair's second component; any value that is not a
                // SingleInputSection is treated as no section.
                Object inputSection = pair.d();
                if (!(inputSection instanceof InputSection.SingleInputSection)) {
                    inputSection = null;
                }
                InputSection.SingleInputSection singleInputSection = (InputSection.SingleInputSection) inputSection;
                // A null section without a leave request shows nothing, so FormSectionContent never
                // receives null.
                Boolean showDialog = showLeaveConfirm ? Boolean.TRUE : (singleInputSection != null ? Boolean.FALSE : null);
                // Comparing by identity with Boolean.TRUE and Boolean.FALSE holds because
                // showDialog is only ever one of those two constants or null.
                if (showDialog == Boolean.TRUE) {
                    content.startReplaceableGroup(886125037);
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.Modifier.Companion, paddingValues2);
                    String leaveTitle = StringResources_androidKt.stringResource(R.string.leaveTitle, content, 0);
                    String leaveMessage = StringResources_androidKt.stringResource(R.string.leaveMessage, content, 0);
                    String leaveConfirmLabel = StringResources_androidKt.stringResource(R.string.leaveConfirmLabel, content, 0);
                    String leaveCancelLabel = StringResources_androidKt.stringResource(R.string.leaveCancelLabel, content, 0);
                    content.startReplaceableGroup(886125572);
                    // CancelLeaveCallback is remembered per onAction, so the dialog's cancel
                    // callback stays the same object until onAction changes.
                    boolean actionChanged = content.changed(onAction);
                    Object cancelLeave = content.rememberedValue();
                    if (actionChanged || cancelLeave == Composer.Companion.getEmpty()) {
                        cancelLeave = new CancelLeaveCallback(onAction);
                        content.updateRememberedValue(cancelLeave);
                    }
                    Function0 onCancelLeave = (Function0) cancelLeave;
                    content.endReplaceableGroup();
                    AppTheme theme;
                    int themeFlags;
                    // onClose and the remembered cancel callback go to the dialog. Its colors come
                    // from the current AppTheme: surface, accent, on-accent, accent again, text,
                    // subtle text and border.
                    LeaveConfirmDialog.show(modifier, leaveTitle, leaveMessage, leaveConfirmLabel, leaveCancelLabel, onClose, onCancelLeave, new DialogColors(ThemeAccess.resolve(theme = AppTheme.INSTANCE, content, themeFlags = AppTheme.CHANGED_FLAGS).getColors().getSurface(), 0L, ThemeAccess.resolve(theme, content, themeFlags).getColors().getAccent(), ThemeAccess.resolve(theme, content, themeFlags).getColors().getOnAccent(), ThemeAccess.resolve(theme, content, themeFlags).getColors().getAccent(), ThemeAccess.resolve(theme, content, themeFlags).getColors().getText(), ThemeAccess.resolve(theme, content, themeFlags).getColors().getSubtleText(), ThemeAccess.resolve(theme, content, themeFlags).getColors().getBorder(), 2, null), content, 0, 0);
                    content.endReplaceableGroup();
                } else if (showDialog == Boolean.FALSE) {
                    content.startReplaceableGroup(886126405);
                    // Only this branch passes progress and onAction to the section content,
                    // together with the padding from the scaffold.
                    FormSectionContent.render(androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.Modifier.Companion, paddingValues2), progress, onAction, singleInputSection, content, 4096, 0);
                    content.endReplaceableGroup();
                } else {
                    // The empty branch still opens and closes its own group key, so each of the
                    // three branches has a distinct group.
                    content.startReplaceableGroup(886126642);
                    content.endReplaceableGroup();
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }
        // The body lambda is remembered under key 1961033604, the same key ScreenContent traces
        // with. changed & 14 passes title's changed slot on to the scaffold.
        ScreenScaffoldKt.ScreenScaffoldTitled(title, onNavigateBack, null, null, ThemeAccess.resolve(AppTheme.INSTANCE, restartComposer, AppTheme.CHANGED_FLAGS).getColors().getSurface(), ComposableLambdaKt.composableLambda(restartComposer, 1961033604, true, new ScreenContent()), restartComposer, (changed & 14) | 196608, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        // On restart, ScreenRestarter calls FormMessageScreen again with the same arguments and
        // the force bit set in changed.
        if (scopeUpdate != null) {
            final class ScreenRestarter extends Lambda implements Function2 {
                ScreenRestarter() {
                    super(2);
                }

                public final void render(Composer restarted, int flags) {
                    FormMessageScreenKt.FormMessageScreen(title, showLeaveConfirm, progress, pair, onClose, onAction, restarted, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    render((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new ScreenRestarter());
        }
    }
}
