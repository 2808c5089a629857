/*
 * Passes a content lambda straight through and adds no layout, while letting the group be skipped
 * when nothing changed. If the caller left the content bits undecided, composer.changed fills them
 * with 4 or 2. Skipping then needs the bits under mask 0x5b to equal 18 and the composer to be
 * skipping.
 */
package com.elmedor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSlotWrapper :
    Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override operator fun invoke(
        content: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Record whether the content slot changed (4) or not (2) when the caller left it undecided.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(content)) 4 else 2
        }
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1482612342,
                    dirty,
                    -1,
                    "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-2.<anonymous> (AutomatedMessageContainer.kt:63)",
                )
            }
            // Only bits 1 to 3 reach the content. For example, dirty 18 passes 2.
            content.invoke(composer, dirty and 0xe)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
