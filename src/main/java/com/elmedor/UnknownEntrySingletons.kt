/*
 * Holds three composable lambdas, each created once at object initialization under its own key.
 * Each checks its changed flags and either skips or composes, tracing only while tracing is on.
 * The first emits a full-height box node with the feed background and a centered padded icon. The
 * other two delegate to UnknownEntry.content and differ only in the boolean they pass.
 */
package com.elmedor

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.background

object UnknownEntrySingletons {
    /**
     * Builds the box step by step: modifier and theme values first, then the node, then the icon
     * inside it.
     */
    var unknownEntryTitle: Function2<*, *, *> = composableLambdaInstance(1707652602, false) { composer: ComposerHandle, changed: Int ->
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1707652602, changed, -1,
                        "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ComposableSingletons\$UnknownEntryKt.lambda-1.<anonymous> (UnknownEntry.kt:30)")
            }
            val modifier = androidx.compose.ui.Modifier.Companion
            val theme = AppTheme.instance
            val themeFlags = AppTheme.changedFlags
            // background is applied before fillMaxHeight in the chain, and the color comes from
            // the theme's surface feed background.
            val boxModifier = modifier.background(
                    ThemeExtensions.colors(theme, composer, themeFlags).surface().feedBackground()).fillMaxHeight()
            val contentAlignment = AlignmentRule.presets.center()
            composer.startReplaceableGroup(733328855)
            // The center alignment chosen above feeds this box measure policy.
            val measurePolicy = BoxLayout.measurePolicy(contentAlignment, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = CompositionHelpers.currentKeyHash(composer, 0)
            val localMap = composer.currentLocalMap()
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
            val constructor = nodeFactory.Constructor
            val materialized = LayoutModifiers.materializerOf(boxModifier)
            if (composer.applier() !is NodeApplier) {
                CompositionHelpers.invalidApplier()
            }
            // Emit the box node, creating it only while inserting
            composer.startReusableNode()
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = NodeUpdater.of(composer)
            NodeUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
            NodeUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
            val setKeyHash = nodeFactory.SetCompositeKeyHash
            // The key hash is written only on insertion or when it changed since the last
            // composition.
            if (updater.isInserting() || updater.rememberedValue() != keyHash) {
                updater.updateRememberedValue(keyHash)
                updater.applyChange(keyHash, setKeyHash)
            }
            materialized.invoke(SkippableUpdaterBox.box(SkippableUpdaterBox.wrap(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val boxScope = BoxScopeImpl.instance
            val iconModifier = modifier.padding(Dimensions.Spacing.instance.iconPadding())
            // Fetches the unknown-entry icon twice, once to draw it and once to resolve its tint
            // with the theme's content icon tint; the description string labels it.
            IconComponent.icon(ThemeExtensions.icons(theme, composer, themeFlags).unknownEntryIcon(composer, 0), StringResources.get(R.string.unknownEntryDescription, composer, 0), iconModifier,
                    IconTint.resolve(ThemeExtensions.colors(theme, composer, themeFlags).content().iconTint(), ThemeExtensions.icons(theme, composer, themeFlags).unknownEntryIcon(composer, 0)), composer, 392, 0)
            // Groups and the node close in the reverse of their opening order.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Passes true to UnknownEntry.content, and the flag value 6 is forwarded unchanged.
     */
    var unknownEntryLoading: Function2<*, *, *> = composableLambdaInstance(-1693466090, false) { composer: ComposerHandle, changed: Int ->
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1693466090, changed, -1,
                        "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ComposableSingletons\$UnknownEntryKt.lambda-2.<anonymous> (UnknownEntry.kt:64)")
            }
            UnknownEntry.content(true, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Identical to unknownEntryLoading except it passes false, so the two lambdas differ only in
     * that boolean.
     */
    var unknownEntryIdle: Function2<*, *, *> = composableLambdaInstance(1982161765, false) { composer: ComposerHandle, changed: Int ->
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1982161765, changed, -1,
                        "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.ComposableSingletons\$UnknownEntryKt.lambda-3.<anonymous> (UnknownEntry.kt:72)")
            }
            UnknownEntry.content(false, composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
