/*
 * Holds participant IDs grouped by role, plus allRoles, which gathers readers, managers, assigned
 * agents and agents in the order they were assigned. assignRole replaces the array for those four
 * roles and prepends it to allRoles. Consumers and controllers are instead prepended to their own
 * arrays and never enter allRoles. getAllParticipantIds merges every array into one de-duplicated
 * set. ParticipantRole offers two lookups: one matches its stored type string and logs unknown
 * names, the other tries the exact name, then a case-insensitive one, silently.
 */
package com.elmedor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class Participants {

    public enum ParticipantRole {
        CONSUMER("CONSUMER"),
        ASSIGNED_AGENT("ASSIGNED_AGENT"),
        AGENT("AGENT"),
        MANAGER("MANAGER"),
        READER("READER"),
        CONTROLLER("CONTROLLER");

        /**
         * Equal to the constant's name for all six roles, so both lookups accept the same names.
         */
        String participantType;

        private static final String TAG = "ParticipantRole";

        ParticipantRole(String participantType) {
            this.participantType = participantType;
        }

        /**
         * Case-insensitive match; returns null and logs ERR_0000005A when nothing matches,
         * including for null input.
         */
        public static ParticipantRole getParticipantRole(String participantType) {
            for (ParticipantRole pr : ParticipantRole.values()) {
                if(pr.participantType.equalsIgnoreCase(participantType)) {
                    return pr;
                }
            }
            EvdeDexLogger.INSTANCE.logError(TAG, ErrorCode.ERR_0000005A, "Unknown 'ParticipantRole' named: " + participantType);
            return null;
        }

        /**
         * valueOf throws IllegalArgumentException for an unknown name, which is caught to retry
         * case-insensitively before returning null. A null value makes valueOf throw
         * NullPointerException, which is not caught.
         */
        public static ParticipantRole parse(String value) {
            try {
                return ParticipantRole.valueOf(value);
            } catch (IllegalArgumentException ignored) {
                for (ParticipantRole role: ParticipantRole.values()) {
                    if(role.name().equalsIgnoreCase(value)) {
                        return role;
                    }
                }
                return null;
            }
        }
    }

    public String[] consumers;
    public String[] assignedAgents;
    public String[] managers;
    public String[] readers;
    public String[] controllers;
    public String[] agents;
    public String[] allRoles;

    /**
     * Starts every array empty, so merging and prepending never meet a null array.
     */
    public Participants() {
        consumers = new String[0];
        assignedAgents = new String[0];
        managers = new String[0];
        readers = new String[0];
        controllers = new String[0];
        agents = new String[0];
        allRoles = new String[0];
    }

    /**
     * Prepends the role's current array to allRoles; e.g. allRoles {"a"} and agents {"b","c"} give
     * {"b","c","a"}. CONSUMER and CONTROLLER leave the source array empty, so they add nothing.
     */
    private void prependRoleParticipants(final ParticipantRole role) {
        String[] newParticipants = new String[0];

        if (role == ParticipantRole.MANAGER) {
            newParticipants = managers;
        } else if (role == ParticipantRole.ASSIGNED_AGENT) {
            newParticipants = assignedAgents;
        } else if (role == ParticipantRole.AGENT) {
            newParticipants = agents;
        } else if (role == ParticipantRole.READER) {
            newParticipants = readers;
        }

        String[] tempParticipants = allRoles;
        allRoles = new String[tempParticipants.length + newParticipants.length];
        System.arraycopy(newParticipants, 0, allRoles, 0, newParticipants.length);
        System.arraycopy(tempParticipants, 0, allRoles, newParticipants.length, tempParticipants.length);
    }

    /**
     * Consumers build up across calls: each call puts the new IDs ahead of earlier ones, e.g.
     * {"x"} then {"y"} gives {"y","x"}.
     */
    private void prependConsumers(String[] newParticipants) {
        String[] tempParticipants = consumers;
        consumers = new String[tempParticipants.length + newParticipants.length];
        System.arraycopy(newParticipants, 0, consumers, 0, newParticipants.length);
        System.arraycopy(tempParticipants, 0, consumers, newParticipants.length, tempParticipants.length);
    }

    /**
     * Builds up controllers the same way prependConsumers builds up consumers.
     */
    private void prependControllers(String[] newParticipants) {
        String[] tempParticipants = controllers;
        controllers = new String[tempParticipants.length + newParticipants.length];
        System.arraycopy(newParticipants, 0, controllers, 0, newParticipants.length);
        System.arraycopy(tempParticipants, 0, controllers, newParticipants.length, tempParticipants.length);
    }

    /**
     * Converts the list to an array and hands it to assignRole.
     */
    public void assignRoleFromList(ArrayList<String> participantsIds, ParticipantRole role) {
        String[] participantsIdsArray = participantsIds.toArray(new String[]{});
        assignRole(participantsIdsArray, role);
    }

    /**
     * For the four roles kept in allRoles, the role array is replaced but earlier IDs remain in
     * allRoles, so assigning a role twice leaves both sets there. A null role makes the switch
     * throw NullPointerException, and the six current constants never reach the default branch.
     */
    public void assignRole(String[] participantsIds, ParticipantRole role) {
        switch (role) {
            case READER:
                readers = participantsIds;
                prependRoleParticipants(role);
                break;
            case MANAGER:
                managers = participantsIds;
                prependRoleParticipants(role);
                break;
            case CONSUMER:
                prependConsumers(participantsIds);
                break;
            case CONTROLLER:
                prependControllers(participantsIds);
                break;
            case ASSIGNED_AGENT:
                assignedAgents = participantsIds;
                prependRoleParticipants(role);
                break;
            case AGENT:
                agents = participantsIds;
                prependRoleParticipants(role);
                break;
            default:
                EvdeDexLogger.INSTANCE.logError("Participants", ErrorCode.ERR_0000005B, "Found new participant role: " + role + ". Ignore it!");
        }
    }

    /**
     * The HashSet makes the result order unspecified; null and empty IDs are skipped, and an ID
     * held under several roles appears once.
     */
    public String[] getAllParticipantIds() {
        HashSet<String> participantIds = new HashSet<>();
        ArrayList<String[]> allParticipants = new ArrayList<>();
        allParticipants.add(consumers);
        allParticipants.add(assignedAgents);
        allParticipants.add(agents);
        allParticipants.add(managers);
        allParticipants.add(readers);
        allParticipants.add(controllers);
        allParticipants.add(allRoles);
        for (String[] participantsArray : allParticipants) {
            for (String participantId : participantsArray) {
                if(!TextUtils.isEmpty(participantId)) {
                    participantIds.add(participantId);
                }
            }
        }
        return participantIds.toArray(new String[]{});
    }
}
