/*
 * Renders a sample automated message for previews. A test entry from PreviewTestData is wrapped as
 * a plain feed entry and drawn by AutomatedMessageContainer.showAutomatedEntry. The mapper marks
 * every entry Existing and the string callback ignores its input, so the preview triggers no side
 * effects.
 */
package com.elmedor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.salesforce.android.smi.ui.internal.common.preview.PreviewTestData

internal object AutomatedMessagePreviewComposable : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Mask 0xb keeps bits 0, 1 and 3, and equals 2 only when bit 1 is set and bits 0 and 3 are
        // clear. For example, changed 6 gives 2, so the group may skip.
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    931268340,
                    changed,
                    -1,
                    "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-4.<anonymous> (AutomatedMessageContainer.kt:112)",
                )
            }
            val automatedEntry = PreviewTestData.d(PreviewTestData.a, null, 0L, true, null, null, 27, null)
            AutomatedMessageContainer.showAutomatedEntry(
                FeedEntry.EntryBase.PlainEntry(automatedEntry),
                null,
                ExistingEntryMapper,
                EmptyStringCallback,
                composer,
                3504,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
