/*
 * Extends ParticipantBase with access to the participant list.
 */
package com.elmedor;

public interface ParticipantSource extends ParticipantBase {
    ParticipantList getParticipants();
}
