/*
 * Builds the debug log text for a changed boolean poker setting lazily: the string is formed only
 * when invoke runs, from the stored type's enum name.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.mppoker.PKRBooleanPropertyType;

import kotlin.jvm.functions.Function0;

final class BooleanSettingLogMessage extends Lambda<String> implements Function0<String> {
    final PKRBooleanPropertyType type;

    @Override
    public final String invoke() {
        return "MF - Poker Setting updated - " + this.type.name();
    }

    BooleanSettingLogMessage(PKRBooleanPropertyType type) {
        super(0);
        this.type = type;
    }
}
