/*
 * Compose item-content lambda that draws the avatar of one participant for a lazy-list index. It
 * keeps the participants entry and looks up the participant by index on each call, so an index
 * with no participant draws nothing. The list builder in TypingBubbleEntryKt creates it and asks
 * for at most three items.
 */
package com.elmedor;

import com.salesforce.android.smi.network.data.domain.participant.Participant;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;

final class ParticipantAvatar extends Lambda implements Function4 {
    final FeedEntry.EntryBase.ParticipantsEntry participants;

    ParticipantAvatar(FeedEntry.EntryBase.ParticipantsEntry participantsEntry) {
        super(4);
        this.participants = participantsEntry;
    }

    public final void content(LazyItemScope itemScope, int i, Composer composer, int flags) {
        // If the caller sent no change state for the index, this records whether it changed (32)
        // or stayed the same (16), so the skip check below can use it.
        if ((flags & 112) == 0) {
            flags |= composer.changed(i) ? 32 : 16;
        }
        // Skips the body only when the flags show nothing relevant changed and the composer allows
        // skipping.
        if ((flags & 721) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-353691716, flags, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TypingBubbleEntry.<anonymous>.<anonymous> (TypingEntry.kt:43)");
        }
        // getOrNull gives null for an index past the end of the list, so the item stays empty and
        // no exception is thrown.
        Participant participant = (Participant) CollectionsKt.getOrNull(this.participants.getParticipants(), i);
        if (participant != null) {
            AvatarKt.Avatar(participant.getDisplayName(), ParticipantRoles.roleOf(participant), false, 0.0f, null, composer, 0, 28);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        content((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }
}
