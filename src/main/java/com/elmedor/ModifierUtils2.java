/*
 * Builds a Compose modifier from the interaction source, indication, enabled flag, role and click
 * handler. It adds a semantics block that applies the given label. It joins the result to the
 * incoming modifier through inspectableWrapper, so inspection tools can see the added part as one
 * unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.Indication;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.InspectableValueKt;

public abstract class ModifierUtils2 {
    public static final androidx.compose.ui.Modifier applySemantics(androidx.compose.ui.Modifier modifier, LabelText label, MutableInteractionSource interactionSource, Indication indication, boolean enabled, Role role, Function0 onClick) {
        // Semantics block invoked with the node's SemanticsPropertyReceiver; super(1) records an
        // arity of one, and invoke returns Unit as Function1 requires.
        class SemanticsLambda extends Lambda implements Function1 {
            SemanticsLambda() {
                super(1);
            }

            public final void applyTo(SemanticsPropertyReceiver semantics) {
                SemanticsUtils.applyLabel(semantics, label);
            }

            @Override
            public Object invoke(Object obj) {
                applyTo((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            }
        }

        // Built only when debug inspector info is enabled; otherwise the shared no-op inspector
        // info is passed.
        class InspectorInfoLambda extends Lambda implements Function1 {
            public InspectorInfoLambda() {
                super(1);
            }

            public final void fill(InspectorInfo inspectorInfo) {
                throw null;
            }

            @Override
            public Object invoke(Object obj) {
                InspectorArgs.accept(obj);
                fill(null);
                return Unit.INSTANCE;
            }
        }

        // In semantics$default, mask 1 lets the first parameter, passed as false, take its
        // default.
        return InspectableValueKt.inspectableWrapper(modifier, InspectableValueKt.isDebugInspectorInfoEnabled() ? new InspectorInfoLambda() : InspectableValueKt.getNoInspectorInfo(), SemanticsModifierKt.semantics$default(androidx.compose.foundation.ClickableKt.c(androidx.compose.ui.Modifier.Companion, interactionSource, indication, enabled, null, role, onClick, 8, null), false, new SemanticsLambda(), 1, null));
    }
}
