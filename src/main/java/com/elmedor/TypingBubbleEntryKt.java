/*
 * Composable that shows who is typing as a horizontal lazy row. The row holds up to three
 * participant avatars, one overflow item when there are more than three participants, and a
 * trailing item. The whole row gets a single content description built from the joined names. The
 * semantics lambda that carries it is remembered and rebuilt only when that text changes. At the
 * end it registers a restart lambda so Compose can run it again with the same participants.
 */
package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.foundation.lazy.LazyDslKt;

public abstract class TypingBubbleEntryKt {
    public static final void TypingBubbleEntry(final FeedEntry.EntryBase.ParticipantsEntry participants, Composer composer, final int changed) {
        Composer composer2 = composer.startRestartGroup(1279976209);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1279976209, changed, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TypingBubbleEntry (TypingEntry.kt:27)");
        }
        // Joins every display name with commas and no prefix or suffix; a limit of -1 means no
        // truncation. The result goes into the typing string, so Ann and Bo give the argument
        // "Ann,Bo".
        String stringResourceFormatted = StringResources_androidKt.stringResource(R.string.typingParticipants, new Object[]{CollectionsKt.joinToString(participants.getParticipants(), ",", "", "", -1, "...", ParticipantNameMapper.INSTANCE)}, composer2, 64);
        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
        composer2.startReplaceableGroup(-3034723);
        boolean labelChanged = composer2.changed(stringResourceFormatted);
        Object cached = composer2.rememberedValue();
        // A new lambda is made only when the label changed or nothing is cached yet, so
        // recompositions with the same names reuse the stored instance.
        if (labelChanged || cached == Composer.Companion.getEmpty()) {
            final class TypingSemantics extends Lambda implements Function1 {
                final String label;

                TypingSemantics(String label) {
                    super(1);
                    this.label = label;
                }

                public final void apply(SemanticsPropertyReceiver receiver) {
                    SemanticsPropertiesKt.setContentDescription(receiver, label);
                }

                @Override
                public Object invoke(Object p1) {
                    apply((SemanticsPropertyReceiver) p1);
                    return Unit.INSTANCE;
                }
            }
            cached = new TypingSemantics(stringResourceFormatted);
            composer2.updateRememberedValue(cached);
        }
        Function1 semantics = (Function1) cached;
        composer2.endReplaceableGroup();
        // semantics with mergeDescendants true sets the label. clearAndSetSemantics with an empty
        // action then hides the children's own semantics, so accessibility reads only this label.
        // The row fills the full width.
        androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(SemanticsModifierKt.clearAndSetSemantics(SemanticsModifierKt.semantics(companion, true, semantics), NoOpModifierAction.INSTANCE), 1.0f);
        Dimens.Spacing spacing = Dimens.Spacing.INSTANCE;
        final class TypingContent extends Lambda implements Function1 {
            final FeedEntry.EntryBase.ParticipantsEntry participants;

            TypingContent(FeedEntry.EntryBase.ParticipantsEntry participantsEntry) {
                super(1);
                this.participants = participantsEntry;
            }

            public final void apply(LazyListScope scope) {
                // The avatar count is clamped to 0..3, so five participants show three avatars;
                // ParticipantAvatar resolves each index.
                scope.items(kotlin.ranges.RangesKt.coerceIn(participants.getParticipants().size(), 0, 3), null, null, (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-353691716, true, new ParticipantAvatar(participants)));
                // With more than three participants, one overflow item follows the avatars; five
                // participants give three avatars and then the overflow.
                if (participants.getParticipants().size() > 3) {
                    scope.item(null, null, TypingEntryItems.INSTANCE.getOverflowItem());
                }
                // The trailing item is always added, even when the participant list is empty.
                scope.item(null, null, TypingEntryItems.INSTANCE.getTrailingItem());
            }

            @Override
            public Object invoke(Object p1) {
                apply((LazyListScope) p1);
                return Unit.INSTANCE;
            }
        }
        // Lays out the items in a LazyRow with bottom alignment; the item-spacing value is passed
        // both to the modifier and to the arrangement.
        LazyDslKt.LazyRow(androidx.compose.foundation.layout.PaddingKt.k(modifier, 0.0f, spacing.getItemSpacing(), 1, null), null, null, false, androidx.compose.foundation.layout.Arrangement.INSTANCE.n(spacing.getItemSpacing()), androidx.compose.ui.Alignment.Companion.getBottom(), null, false, new TypingContent(participants), composer2, 221184, 206);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // A non-null scope means Compose may restart this group, and the lambda registered below
        // runs the whole function again.
        ScopeUpdateScope updateScope = composer2.endRestartGroup();
        if (updateScope != null) {
            final class TypingBubbleEntryUpdate extends Lambda implements Function2 {
                TypingBubbleEntryUpdate() {
                    super(2);
                }

                public final void content(Composer composer, int i) {
                    // Runs again with the captured participants and the first call's changed
                    // flags, after setting bit 1 and passing them through updateChangedFlags.
                    TypingBubbleEntryKt.TypingBubbleEntry(participants, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    content((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            updateScope.updateScope(new TypingBubbleEntryUpdate());
        }
    }
}
