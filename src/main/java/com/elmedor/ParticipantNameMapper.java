/*
 * Singleton function that maps a participant to its display name. It is the per-element transform
 * used when participant names are joined into the typing label.
 */
package com.elmedor;

import com.salesforce.android.smi.network.data.domain.participant.Participant;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ParticipantNameMapper extends Lambda implements Function1 {
    public static final ParticipantNameMapper INSTANCE = new ParticipantNameMapper();

    ParticipantNameMapper() {
        super(1);
    }

    public final CharSequence displayNameOf(Participant participant) {
        return participant.getDisplayName();
    }

    @Override
    public Object invoke(Object participant) {
        return displayNameOf((Participant) participant);
    }
}
