/*
 * Maps PreChatErrorType values to their enum constant names and back, so a name from toName
 * round-trips through fromName.
 */
package com.elmedor;

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType;

/**
 * Class to aid PreChatErrorType serialization.
 */
public final class PreChatErrorTypes {

    public static final PreChatErrorTypes INSTANCE = new PreChatErrorTypes();

    private PreChatErrorTypes() {
    }

    public static final String toName(PreChatErrorType preChatErrorType) {
        return preChatErrorType.name();
    }

    /**
     * Enum.valueOf throws IllegalArgumentException when no constant has exactly this name.
     */
    public static final PreChatErrorType fromName(String name) {
        return PreChatErrorType.valueOf(name);
    }

}
