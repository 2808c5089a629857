/*
 * Lays out a content slot inside a full-width row and emits the row node directly through the
 * composer. The row modifier adds semantics with an empty block, fills the width and adds vertical
 * padding. Children are spaced by the same standard item spacing and aligned vertically. When the
 * content bits say unchanged and the composer is skipping, the whole group is skipped. Otherwise
 * the row node is created or reused, its measure policy, composition locals and key hash are
 * applied, and the content runs inside it.
 */
package com.elmedor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth

internal object AutomatedMessageContainerLambda1 :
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
        // Mask 0x5b keeps bits 0, 1, 3, 4 and 6, and equals 18 only when bits 1 and 4 are set and
        // the rest are clear. Content marked changed (4) leaves bit 1 clear, and a set force bit 0
        // adds 1, so either always recomposes.
        if ((dirty and 0x5b) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1090775828,
                    dirty,
                    -1,
                    "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.ComposableSingletons\$AutomatedMessageContainerKt.lambda-1.<anonymous> (AutomatedMessageContainer.kt:43)",
                )
            }
            val rowModifier = SemanticsModifiers.semantics(androidx.compose.ui.Modifier, true, EmptyBlockLambda).fillMaxWidth()
            val spacing = Spacing.Standard
            val paddedModifier = rowModifier.padding(vertical = spacing.itemSpacing())
            val arrangement = Arrangements.spacedBy(spacing.itemSpacing())
            val alignment = Alignments.verticalAlignment()
            // The groups and the node opened from here close in reverse order at the end, and an
            // unmatched start or end would leave the composer's groups unbalanced.
            composer.startReplaceableGroup(693286680)
            val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(arrangement, alignment, composer, 54)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = ComposeSupport.currentCompositeKeyHash(composer, 0)
            val localMap = composer.currentCompositionLocalMap()
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
            val constructor = nodeFactory.Constructor
            val materialized = LayoutSupport.materializerOf(paddedModifier)
            if (composer.applier() !is NodeApplier<*>) {
                ComposeSupport.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is built only while inserting, and on recomposition the existing node is
            // reused.
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = NodeUpdater.of(composer)
            NodeUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
            NodeUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
            val setCompositeKeyHash = nodeFactory.SetCompositeKeyHash
            // The key hash is written only on first insertion or when it differs from the
            // remembered value, so an unchanged hash causes no node update.
            if (updater.isInserting() || updater.rememberedValue() != compositeKeyHash) {
                updater.updateRememberedValue(compositeKeyHash)
                updater.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materialized.invoke(SkippableNodeUpdater.box(SkippableNodeUpdater.of(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = RowContentScope
            // Passes only the content slot's bits (dirty and 0xe) as the content's own changed
            // state.
            content.invoke(composer, dirty and 0xe)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
