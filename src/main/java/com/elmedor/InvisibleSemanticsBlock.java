/*
 * Singleton one-argument Kotlin lambda used as a semantics block. Invoking it casts the receiver
 * to SemanticsPropertyReceiver, marks that node invisible to the user and returns Unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

final class InvisibleSemanticsBlock extends Lambda implements Function1
{
    public static final InvisibleSemanticsBlock INSTANCE = new InvisibleSemanticsBlock();

    InvisibleSemanticsBlock()
    {
        // The arity 1 passed to Lambda matches the single-argument Function1 contract.
        super(1);
    }

    public final void setInvisible(SemanticsPropertyReceiver receiver)
    {
        SemanticsPropertiesKt.invisibleToUser( receiver );
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver)
    {
        setInvisible( (SemanticsPropertyReceiver) receiver );
        return Unit.INSTANCE;
    }
}
