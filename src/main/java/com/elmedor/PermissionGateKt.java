/*
 * Composable gate around one runtime permission. It keeps a remembered granted flag, seeded from
 * the current permission check, and gives its content a PermissionRequester. The requester's
 * action either launches the system permission request or, with a null permission, reports the
 * stored flag. A launched request returns through a remembered result callback, which writes the
 * flag and then calls onGranted or onDenied. The function follows the composer's restart-group
 * protocol: it records which arguments changed, skips the body when nothing changed and skipping
 * is allowed, and registers itself to rerun with the same arguments.
 */
package com.elmedor;

import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.functions.Function3;
import androidx.core.content.ContextCompat;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.Composer;
import androidx.activity.compose.ActivityResultRegistryKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerKt;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PermissionGateKt {
    public static final void PermissionGate(String permission, Function0 onDenied, Function0 onGranted, Function3 content, Composer composer, int changed) {
        // Change-tracking bits for each parameter, as used by the composer
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(336148131);
        // Each parameter owns a three-bit slot in changed. When the caller leaves a slot at zero,
        // the composer is asked whether the value changed, and the code stores 4 or 2 for changed
        // or unchanged. Later slots use 32/16, 256/128 and 2048/1024.
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(permission) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onDenied) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(onGranted) ? 256 : 128;
        }
        int flags = (changed & 0x1c00) == 0 ? dirty | (restartComposer.changedInstance(content) ? 2048 : 1024) : dirty;
        // 1170 is 2 + 16 + 128 + 1024, the unchanged markers set above for the four parameters.
        // When the masked flags equal it and the composer is skipping, the body does not run.
        if ((flags & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(336148131, flags, -1,
                        "com.salesforce.android.smi.ui.internal.common.component.PermissionGate (PermissionGate.kt:21)");
            }
            Context context = (Context) restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            restartComposer.startReplaceableGroup(-725409783);
            Object stateValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (stateValue == companion.getEmpty()) {
                // Computed once for this call site and then remembered. It is true when no
                // permission is given or when checkSelfPermission returns 0, the granted code.
                // Nothing here recomputes it when permission changes in a later recomposition.
                stateValue = SnapshotStateKt.mutableStateOf$default(permission == null || ContextCompat.checkSelfPermission(context, permission) == 0, null, 2, null);
                restartComposer.updateRememberedValue(stateValue);
            }
            MutableState permissionState = (MutableState) stateValue;
            restartComposer.endReplaceableGroup();
            ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
            restartComposer.startReplaceableGroup(-725409462);
            // The non-short-circuit | makes both comparisons run every time.
            boolean callbacksChanged = restartComposer.changedInstance(onDenied) | restartComposer.changedInstance(onGranted);
            Object callbackValue = restartComposer.rememberedValue();
            // The callback is remembered so the launcher keeps the same instance across
            // recompositions. It stores the request result into the state and calls onGranted or
            // onDenied, and is rebuilt when either of those changes.
            if (callbacksChanged || callbackValue == companion.getEmpty()) {
                final class PermissionResultCallback extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object result) {
                        invoke(((Boolean) result).booleanValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * Writes the outcome to the state first, then calls onGranted for true or
                     * onDenied for false.
                     */
                    public final void invoke(boolean z) {
                        PermissionGateKt.access$setPermissionGranted3(permissionState, z);
                        if (z) {
                            onGranted.invoke();
                        } else {
                            onDenied.invoke();
                        }
                    }

                    PermissionResultCallback() {
                        super(1);
                    }
                }
                callbackValue = new PermissionResultCallback();
                restartComposer.updateRememberedValue(callbackValue);
            }
            Function1 onResult = (Function1) callbackValue;
            restartComposer.endReplaceableGroup();
            // Registers the permission contract together with the remembered callback. After a
            // launch, the granted boolean comes back through onResult.
            ManagedActivityResultLauncher launcher = ActivityResultRegistryKt.rememberLauncherForActivityResult(contract, onResult, restartComposer, 56);
            final class RequestAction extends Lambda implements Function0 {
                public final void request() {
                    // A null permission skips the launch. The state was seeded true for null, so
                    // onGranted runs unless the state has been written false since.
                    String requested = permission;
                    if (requested != null) {
                        launcher.launch(requested);
                        return;
                    }
                    // With nothing launched the flag is read here. A launched request reports
                    // its outcome through onResult.
                    boolean granted = PermissionGateKt.access$isPermissionGranted2(permissionState);
                    if (granted) {
                        onGranted.invoke();
                    } else if (!granted) {
                        onDenied.invoke();
                    }
                }

                @Override
                public Object invoke() {
                    request();
                    return Unit.INSTANCE;
                }

                RequestAction() {
                    super(0);
                }
            }
            // flags >> 6 & 0x70 moves the bits tracked for content (0x1c00) into the 0x70 position
            // of the changed value passed to it.
            content.invoke(new PermissionRequester(new RequestAction()), restartComposer, flags >> 6 & 0x70);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the group can be recomposed, the stored action reruns PermissionGate with the same
        // arguments and with changed | 1 passed through updateChangedFlags.
        ScopeUpdateScope scopeUpdater = restartComposer.endRestartGroup();
        if (scopeUpdater != null) {
            final class RecomposeAction extends Lambda implements Function2 {
                RecomposeAction() {
                    super(2);
                }

                public final void invoke(Composer nestedComposer, int i) {
                    PermissionGateKt.PermissionGate(permission, onDenied, onGranted, content, nestedComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    invoke((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdater.updateScope(new RecomposeAction());
        }
    }

    /**
     * Reads the boolean held in the state. The access$ wrappers below expose these accessors to
     * the local classes above.
     */
    private static final boolean readPermissionState(MutableState mutableBooleanState) {
        return ((Boolean) mutableBooleanState.getValue()).booleanValue();
    }

    private static final void writePermissionState(MutableState mutableBooleanState, boolean z) {
        mutableBooleanState.setValue(Boolean.valueOf(z));
    }

    public static final boolean access$isPermissionGranted2(MutableState mutableBooleanState) {
        return readPermissionState(mutableBooleanState);
    }

    public static final void access$setPermissionGranted3(MutableState mutableBooleanState, boolean z) {
        writePermissionState(mutableBooleanState, z);
    }
}
