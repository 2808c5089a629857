package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ModifierUtils2 {
    /**
     * Builds a clickable modifier from the interaction source, indication, enabled flag, role and
     * onClick, then adds semantics carrying the label.
     */
    public static final androidx.compose.ui.Modifier applySemantics(androidx.compose.ui.Modifier modifier, LabelText label, InteractionTracker interactionSource, IndicationProvider indication, boolean enabled, RoleValue role, Function0 onClick) {
        class SemanticsLambda extends Lambda implements Function1 {
            SemanticsLambda() {
                super(1);
            }

            public final void applyTo(SemanticsReceiver semantics) {
                // Runs inside the semantics block, adding the label to the node.
                SemanticsUtils.applyLabel(semantics, label);
            }

            @Override
            public Object invoke(Object obj) {
                applyTo((SemanticsReceiver) obj);
                return Unit.INSTANCE;
            }
        }

        class InspectorInfoLambda extends Lambda implements Function1 {
            public InspectorInfoLambda() {
                super(1);
            }

            public final void fill(InspectorData inspectorInfo) {
                throw null;
            }

            @Override
            public Object invoke(Object obj) {
                InspectorArgs.accept(obj);
                fill(null);
                return Unit.INSTANCE;
            }
        }

        // The inspector lambda is created only when inspection is enabled. Otherwise the shared
        // no-info value is passed.
        return InspectorSupport.wrapInspectable(modifier, InspectorSupport.isInspectorEnabled() ? new InspectorInfoLambda() : InspectorSupport.noInspectorInfo(), SemanticsModifiers.withSemantics$default(androidx.compose.foundation.ClickableKt.c(androidx.compose.ui.Modifier.Companion, interactionSource, indication, enabled, null, role, onClick, 8, null), false, new SemanticsLambda(), 1, null));
    }
}
