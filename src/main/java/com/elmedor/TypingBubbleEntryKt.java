package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class TypingBubbleEntryKt {
    /**
     * Builds the typing bubble for a participants entry. changed holds the caller's change flags
     * and is passed back with bit 1 set when this scope re-runs.
     */
    public static final void TypingBubbleEntry(final FeedEntry.EntryVariant.ParticipantsEntry participants, qc1 composer, final int changed) {
        qc1 composer2 = composer.h(1279976209);
        if (xc1.G()) {
            xc1.S(1279976209, changed, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TypingBubbleEntry (TypingEntry.kt:27)");
        }
        // The label joins participant display names with "," and no spaces, so participants "A"
        // and "B" give "A,B" inside the typingParticipants text.
        String stringResourceFormatted = so9.b(StringIds.typingParticipants, new Object[]{w51.y0(participants.getParticipants(), ",", null, null, 0, null, ParticipantNameMapper.INSTANCE, 30, null)}, composer2, 64);
        androidx.compose.ui.d.a companion = androidx.compose.ui.d.a_4;
        composer2.A(-3034723);
        // The semantics function is rebuilt only when the label differs or nothing is cached yet.
        // Recompositions with the same label reuse the cached object.
        boolean labelChanged = composer2.R(stringResourceFormatted);
        Object cached = composer2.B();
        if (labelChanged || cached == qc1.a_4.a()) {
            final class TypingSemantics extends ct4 implements Function1 {
                final String label;

                TypingSemantics(String label) {
                    super(1);
                    this.label = label;
                }

                public final void apply(b09 receiver) {
                    zz8.L(receiver, label);
                }

                @Override
                public Object invoke(Object p1) {
                    apply((b09) p1);
                    return Unit.a;
                }
            }
            cached = new TypingSemantics(stringResourceFormatted);
            composer2.q(cached);
        }
        Function1 semantics = (Function1) cached;
        composer2.Q();
        androidx.compose.ui.d modifier = androidx.compose.foundation.layout.m.h(pz8.a(pz8.c(companion, true, semantics), NoOpAction.INSTANCE), 0.0f, 1, null);
        Dimens.Spacing spacing = Dimens.Spacing.INSTANCE;
        final class TypingContent extends ct4 implements Function1 {
            final FeedEntry.EntryVariant.ParticipantsEntry participants;

            TypingContent(FeedEntry.EntryVariant.ParticipantsEntry participantsEntry) {
                super(1);
                this.participants = participantsEntry;
            }

            public final void apply(cz4 scope) {
                // The avatar count is clamped to 0..3. For example, 5 participants show 3 avatars,
                // and an empty list shows none.
                cz4.e(scope, kotlin.ranges.h.m(participants.getParticipants().size(), 0, 3), null, null, xa1.c(-353691716, true, new ParticipantAvatar(participants)), 6, null);
                // The overflow item appears only when there are more than the 3 avatars shown.
                if (participants.getParticipants().size() > 3) {
                    cz4.a(scope, null, null, TypingEntryItems.INSTANCE.getOverflowItem(), 3, null);
                }
                // The trailing item is always added last, even for an empty participant list.
                cz4.a(scope, null, null, TypingEntryItems.INSTANCE.getTrailingItem(), 3, null);
            }

            @Override
            public Object invoke(Object p1) {
                apply((cz4) p1);
                return Unit.a;
            }
        }
        av4.b(androidx.compose.foundation.layout.j.k(modifier, 0.0f, spacing.getItemSpacing(), 1, null), null, null, false, gv.a.n(spacing.getItemSpacing()), ca.a_4.a(), null, false, new TypingContent(participants), composer2, 221184, 206);
        if (xc1.G()) {
            xc1.R();
        }
        pu8 updateScope = composer2.k();
        // With no update scope, no re-run is registered.
        if (updateScope != null) {
            final class TypingBubbleEntryUpdate extends ct4 implements Function2 {
                TypingBubbleEntryUpdate() {
                    super(2);
                }

                public final void content(qc1 composer, int i) {
                    // Re-runs with the same participants entry captured from the enclosing call.
                    TypingBubbleEntryKt.TypingBubbleEntry(participants, composer, zb8.a(changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    content((qc1) p1, ((Number) p2).intValue());
                    return Unit.a;
                }
            }
            updateScope.a(new TypingBubbleEntryUpdate());
        }
    }
}
