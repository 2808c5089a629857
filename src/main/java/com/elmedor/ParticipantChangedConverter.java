/*
 * Maps one ParticipantChangeData to a ParticipantChangedEntry as a one-argument Kotlin function,
 * shared through the INSTANCE singleton.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry;

import kotlin.jvm.functions.Function1;

final class ParticipantChangedConverter extends Lambda implements Function1 {
   public static final ParticipantChangedConverter INSTANCE = new ParticipantChangedConverter();

    ParticipantChangedConverter() {
      super(1);
   }

   public final ParticipantChangedEntry toEntry(ParticipantChangeData change) {
      // The participant goes through toCoreParticipant, operation and display name come from the
      // change, and the last argument is null.
      return new ParticipantChangedEntry(ParticipantMappingKt.toCoreParticipant(change.getParticipant()), change.getChange().getOperation(), change.getChange().getDisplayName(), null);
   }

   @Override
   public Object invoke(Object change) {
      // Any argument that is not a ParticipantChangeData throws ClassCastException.
      return toEntry((ParticipantChangeData) change);
   }
}
