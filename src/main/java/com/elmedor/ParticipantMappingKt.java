/*
 * Converts participants between the network Participant/CoreParticipant form and the
 * DatabaseParticipant storage form. mergeParticipants first scans the entries to build a map from
 * a participant subject to its mapped menu choices. It then maps each stored participant to a
 * CoreParticipant and attaches a ParticipantClientMenu only when the map holds choices for that
 * subject. The single-record converters copy subject, local flag, app, role, context and display
 * name field for field.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu;
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant;
import com.salesforce.android.smi.network.data.domain.participant.Participant;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ParticipantMappingKt {
    public static final List mergeParticipants(List participants, List entries) {
        // The map is keyed by the changed participant's subject. A later non-empty change for the
        // same subject overwrites the earlier list, so the last such entry wins.
        Map menusByParticipant = new LinkedHashMap();
        for (EntryData entry : (List<EntryData>) entries) {
            // The sender's subject goes to mapChoices as the participant id, while the map key is
            // the subject of the changed participant; the two can differ.
            String participantId = entry.getSender().getSubject();
            List changes = entry.getParticipantChanges();
            if (changes != null) {
                for (ParticipantChangeData change : (List<ParticipantChangeData>) changes) {
                    ParticipantMenuWithRelated menu = change.getMenu();
                    List choices;
                    // A missing menu or missing choices falls back to an empty list, so mapChoices
                    // always receives a list.
                    if (menu == null || (choices = menu.getChoices()) == null) {
                        choices = CollectionsKt.emptyList();
                    }

                    List mapped = ChoiceMapper.mapChoices(participantId, choices);
                    // An empty mapping becomes null and is skipped, so an empty menu never
                    // replaces an earlier non-empty one for the same subject.
                    if (((Collection) mapped).isEmpty()) {
                        mapped = null;
                    }

                    if (mapped != null) {
                        menusByParticipant.put(change.getParticipant().getSubject(), mapped);
                    }
                }
            }
        }

        // Local mapper that captures menusByParticipant. A participant with no entry in the map
        // gets null, and therefore no menu.
        final class CoreParticipantMapper extends Lambda implements Function1 {
            CoreParticipantMapper() {
                super(1);
            }

            public final CoreParticipant map(DatabaseParticipantWithRelated wrapper) {
                return ParticipantMappingKt.toCoreParticipantWithMenu(wrapper, (List)menusByParticipant.get(wrapper.getParticipant().getSubject()));
            }

            @Override
            public Object invoke(Object participant) {
                return map((DatabaseParticipantWithRelated) participant);
            }
        }

        // The result keeps the order and size of participants; entries only add menus and never
        // add or drop participants.
        return CollectionsKt.map(participants, new CoreParticipantMapper());
    }

    public static final DatabaseParticipant toParticipantData(Participant participant) {
        return new DatabaseParticipant(participant.getSubject(), participant.isLocal(), participant.getApp(), participant.getRole(), participant.getContext(), participant.getDisplayName());
    }

    public static final List toParticipantDataList(List list) {
        // Each element must be a CoreParticipant, otherwise the shared mapper's cast fails.
        return CollectionsKt.map(list, CoreParticipantToData.INSTANCE);
    }

    public static final CoreParticipant toCoreParticipant(DatabaseParticipant participant) {
        // The menu is always null here; toCoreParticipantWithMenu is the variant that attaches
        // one.
        return new CoreParticipant(participant.getSubject(), participant.isLocal(), participant.getApp(), participant.getRole(), participant.getContext(), participant.getDisplayName(), (ParticipantClientMenu)null);
    }

    public static final CoreParticipant toCoreParticipantWithMenu(DatabaseParticipantWithRelated wrapper, List list) {
        String subject = wrapper.getParticipant().getSubject();
        boolean isLocal = wrapper.getParticipant().isLocal();
        String app = wrapper.getParticipant().getApp();
        String role = wrapper.getParticipant().getRole();
        String context = wrapper.getParticipant().getContext();
        String displayName = wrapper.getParticipant().getDisplayName();
        ParticipantClientMenu menu;
        // Any non-null list produces a menu, even an empty one. mergeParticipants only passes
        // lists that are null or non-empty.
        if (list != null) {
            menu = new ParticipantClientMenu(list);
        } else {
            menu = null;
        }

        return new CoreParticipant(subject, isLocal, app, role, context, displayName, menu);
    }
}
