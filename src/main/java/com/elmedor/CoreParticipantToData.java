/*
 * Singleton one-argument function that turns a CoreParticipant into a DatabaseParticipant by
 * delegating to ParticipantMappingKt.toParticipantData. toParticipantDataList maps whole lists
 * with it.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant;

import kotlin.jvm.functions.Function1;

final class CoreParticipantToData extends Lambda implements Function1 {
    public static final CoreParticipantToData INSTANCE = new CoreParticipantToData();

    CoreParticipantToData() {
        // Arity 1 matches the Function1 contract.
        super(1);
    }

    public final DatabaseParticipant toParticipantData(CoreParticipant participant) {
        return ParticipantMappingKt.toParticipantData(participant);
    }

    @Override
    public Object invoke(Object participant) {
        // A non-CoreParticipant argument throws ClassCastException.
        return toParticipantData((CoreParticipant) participant);
    }
}
