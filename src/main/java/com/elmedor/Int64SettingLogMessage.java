/*
 * Builds the debug log text for a changed Int64 poker setting lazily: the string is formed only
 * when invoke runs, from the stored type's enum name.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.mppoker.PKRInt64PropertyType;

import kotlin.jvm.functions.Function0;

final class Int64SettingLogMessage extends Lambda<String> implements Function0<String> {
    final PKRInt64PropertyType type;

    @Override
    public final String invoke() {
        return "MF - Poker Setting updated - " + this.type.name();
    }

    Int64SettingLogMessage(PKRInt64PropertyType type) {
        super(0);
        this.type = type;
    }
}
