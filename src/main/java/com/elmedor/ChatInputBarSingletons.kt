/*
 * Holds four composable lambdas, each created once when the object initializes and wrapped by
 * composableLambdaInstance under its own integer key. Each body first checks its changed flags
 * against the composer's skipping state and either skips to the group end or composes. When it
 * composes, it brackets the work with trace events only while tracing is on. The two scoped
 * lambdas are reached through invoke, which casts untyped arguments. The two unscoped ones emit a
 * column layout node step by step and place an input bar variant inside it.
 */
package com.elmedor

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.padding

object ChatInputBarSingletons {
    /**
     * Placeholder slot. The key passed to composableLambdaInstance is repeated in traceEventStart,
     * so both must change together.
     */
    var inputBarIcon: ThreeArgFunction = composableLambdaInstance(56422936, false, object : ThreeArgFunction {
        fun content(scope: ContentScope, composer: ComposerHandle, changed: Int) {
            // Skips only when the masked flags are exactly 16 and the composer allows skipping.
            // For example, changed = 17 gives 17 and 0x51 = 17, which is not 16, so the content is
            // composed again.
            if ((changed and 0x51) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // traceEventStart and traceEventEnd sit in the same branch, so each started trace
                // event is ended.
                if (isTraceInProgress()) {
                    traceEventStart(56422936, changed, -1,
                            "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ComposableSingletons\$ChatFeedInputBarKt.lambda-1.<anonymous> (ChatFeedInputBar.kt:97)")
                }
                // The padding value comes from the shared spacing instance, so the hint's inset
                // follows that dimension.
                val hintModifier = androidx.compose.ui.Modifier.padding(Dimensions.Spacing.instance.inputHintPadding())
                // Only the placeholder string, modifier and body typography are set; the other
                // arguments are zero or null, and the trailing three integers are flags passed
                // through unchanged.
                TextComposables.text(StringResources.get(R.string.inputPlaceholder, composer, 0), hintModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppTheme.instance.typography(composer, AppTheme.changedFlags).bodyText(), composer, 48, 0, 65532)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        // Casts each untyped argument before delegating; a non-Number changed value or a wrong
        // scope or composer type throws ClassCastException. It always returns Unit.
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            content(scope as ContentScope, composer as ComposerHandle, (changed as Number).toInt())
            return Unit
        }
    })

    /**
     * Text field slot, built the same way as inputBarIcon but with its own key.
     */
    var inputBarTextField: ThreeArgFunction = composableLambdaInstance(-980091144, false, object : ThreeArgFunction {
        fun content(scope: ContentScope, composer: ComposerHandle, changed: Int) {
            if ((changed and 0x51) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-980091144, changed, -1,
                            "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ComposableSingletons\$ChatFeedInputBarKt.lambda-2.<anonymous> (ChatFeedInputBar.kt:184)")
                }
                // Both flags are false and both callbacks ignore their arguments, so the field
                // renders but does nothing with entered text.
                ChatFeedInputBar.inputField(false, false, { _: String, _: List<*> -> }, {}, composer, 3510, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            content(scope as ContentScope, composer as ComposerHandle, (changed as Number).toInt())
            return Unit
        }
    })

    /**
     * This lambda takes no scope and tests a different mask. For changed = 2, 2 and 0xb = 2, so it
     * may skip; for changed = 3 the result is 3 and it composes.
     */
    var inputBarSection: Function2<*, *, *> = composableLambdaInstance(-1947812899, false) { composer: ComposerHandle, changed: Int ->
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1947812899, changed, -1,
                        "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ComposableSingletons\$ChatFeedInputBarKt.lambda-3.<anonymous> (ChatFeedInputBar.kt:192)")
            }
            // Opens the outermost group, then builds a column measure policy with top arrangement
            // and start alignment.
            composer.startReplaceableGroup(-483455358)
            val modifier = androidx.compose.ui.Modifier.Companion
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.instance.top(), AlignmentRule.presets.start(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            // The key hash and the current locals are read before the node exists so they can be
            // written onto it below.
            val keyHash = CompositionHelpers.currentKeyHash(composer, 0)
            val localMap = composer.currentLocalMap()
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
            val constructor = nodeFactory.Constructor
            val materialized = LayoutModifiers.materializerOf(modifier)
            // This check runs before any node is emitted.
            if (composer.applier() !is NodeApplier) {
                CompositionHelpers.invalidApplier()
            }
            // Emit the column node, creating it only while inserting
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = NodeUpdater.of(composer)
            NodeUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
            NodeUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
            val setKeyHash = nodeFactory.SetCompositeKeyHash
            // Writes the key hash only on insertion or when it differs from the remembered value.
            // For example, a recomposition with an unchanged hash writes nothing.
            if (updater.isInserting() || updater.rememberedValue() != keyHash) {
                updater.updateRememberedValue(keyHash)
                updater.applyChange(keyHash, setKeyHash)
            }
            // Applies the modifier materializer through a wrapped composer once the node's policy
            // and locals are set.
            materialized.invoke(SkippableUpdaterBox.box(SkippableUpdaterBox.wrap(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val columnScope = ColumnScopeImpl.instance
            // Every argument is fixed, and the callbacks are no-ops.
            ChatFeedInputBar.inputBar(true, false, { _: String, _: List<*> -> }, {}, false, {}, composer, 224694, 0)
            // Closes the inner group, the node and the two outer groups in the reverse of their
            // opening order; a different order would mismatch the composer's groups.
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
     * Same column emission as inputBarSection, with a different key and a different child.
     */
    var inputBarFooter: Function2<*, *, *> = composableLambdaInstance(-204336118, false) { composer: ComposerHandle, changed: Int ->
        if ((changed and 0xb) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-204336118, changed, -1,
                        "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.input.ComposableSingletons\$ChatFeedInputBarKt.lambda-4.<anonymous> (ChatFeedInputBar.kt:209)")
            }
            composer.startReplaceableGroup(-483455358)
            val modifier = androidx.compose.ui.Modifier.Companion
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.instance.top(), AlignmentRule.presets.start(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = CompositionHelpers.currentKeyHash(composer, 0)
            val localMap = composer.currentLocalMap()
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion
            val constructor = nodeFactory.Constructor
            val materialized = LayoutModifiers.materializerOf(modifier)
            if (composer.applier() !is NodeApplier) {
                CompositionHelpers.invalidApplier()
            }
            // Emit the column node, creating it only while inserting
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = NodeUpdater.of(composer)
            NodeUpdater.set(updater, measurePolicy, nodeFactory.SetMeasurePolicy)
            NodeUpdater.set(updater, localMap, nodeFactory.SetResolvedCompositionLocals)
            val setKeyHash = nodeFactory.SetCompositeKeyHash
            if (updater.isInserting() || updater.rememberedValue() != keyHash) {
                updater.updateRememberedValue(keyHash)
                updater.applyChange(keyHash, setKeyHash)
            }
            materialized.invoke(SkippableUpdaterBox.box(SkippableUpdaterBox.wrap(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val columnScope = ColumnScopeImpl.instance
            // The child takes only the composer and a zero flag.
            ChatFeedInputBar.emptyInputBar(composer, 0)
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
