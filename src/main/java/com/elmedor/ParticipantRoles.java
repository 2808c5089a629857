package com.elmedor;

import com.salesforce.android.smi.network.data.domain.participant.Participant;

public abstract class ParticipantRoles {
    /**
     * Converts the participant's role into a SenderType through fromRole.
     */
    public static final SenderType roleOf(Participant participant) {
        return SenderType.Companion.fromRole(participant.getRole());
    }
}
