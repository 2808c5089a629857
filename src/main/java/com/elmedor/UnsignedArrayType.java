/*
 * Names Kotlin's four unsigned array classes by class id, each constant storing the id and its
 * short class name, which getTypeName returns.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnsignedArrayType {
    /**
     * Ids use slash-separated paths; the short name of "kotlin/UByteArray" is UByteArray.
     */
    UBYTEARRAY(kotlin.reflect.jvm.internal.impl.name.ClassId.Companion.fromString("kotlin/UByteArray", false)),
    USHORTARRAY(kotlin.reflect.jvm.internal.impl.name.ClassId.Companion.fromString("kotlin/UShortArray", false)),
    UINTARRAY(kotlin.reflect.jvm.internal.impl.name.ClassId.Companion.fromString("kotlin/UIntArray", false)),
    ULONGARRAY(kotlin.reflect.jvm.internal.impl.name.ClassId.Companion.fromString("kotlin/ULongArray", false));

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final kotlin.reflect.jvm.internal.impl.name.ClassId classId;
    @NotNull
    private final kotlin.reflect.jvm.internal.impl.name.Name typeName;

    UnsignedArrayType(kotlin.reflect.jvm.internal.impl.name.ClassId classId) {
        this.classId = classId;
        // The name is derived once at construction, so UINTARRAY holds UIntArray for every later
        // getTypeName call.
        this.typeName = classId.getShortClassName();
    }

    @NotNull
    public final kotlin.reflect.jvm.internal.impl.name.Name getTypeName() {
        return this.typeName;
    }
}
