package com.elmedor;

import com.salesforce.android.smi.network.data.domain.participant.Participant;

import kotlin.Unit;

final class ParticipantAvatar extends ct4 implements jk3 {
    final FeedEntry.EntryVariant.ParticipantsEntry participants;

    ParticipantAvatar(FeedEntry.EntryVariant.ParticipantsEntry participantsEntry) {
        super(4);
        this.participants = participantsEntry;
    }

    public final void content(mw4 itemScope, int i, qc1 composer, int flags) {
        // When the flags do not yet say whether i changed, this sets 32 if it changed and 16 if
        // not.
        if ((flags & 112) == 0) {
            flags |= composer.c(i) ? 32 : 16;
        }
        // Skips the whole body when nothing relevant changed and the composer allows skipping.
        if ((flags & 721) == 144 && composer.i()) {
            composer.K();
            return;
        }
        if (xc1.G()) {
            xc1.S(-353691716, flags, -1, "com.salesforce.android.smi.ui.internal.screens.chatfeed.component.entry.TypingBubbleEntry.<anonymous>.<anonymous> (TypingEntry.kt:43)");
        }
        Participant participant = (Participant) w51.r0(this.participants.getParticipants(), i);
        // A missing participant at index i draws no avatar rather than failing.
        if (participant != null) {
            AvatarKt.Avatar(participant.getDisplayName(), ParticipantRoles.roleOf(participant), false, 0.0f, null, composer, 0, 28);
        }
        if (xc1.G()) {
            xc1.R();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        content((mw4) p1, ((Number) p2).intValue(), (qc1) p3, ((Number) p4).intValue());
        return Unit.a;
    }
}
