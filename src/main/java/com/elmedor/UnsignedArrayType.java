package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UnsignedArrayType {
    /**
     * Each constant wraps the Kotlin unsigned array class at the matching path.
     */
    UBYTEARRAY(s11.e("kotlin/UByteArray")),
    USHORTARRAY(s11.e("kotlin/UShortArray")),
    UINTARRAY(s11.e("kotlin/UIntArray")),
    ULONGARRAY(s11.e("kotlin/ULongArray"));

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final s11 classId;
    @NotNull
    private final ov6 typeName;

    UnsignedArrayType(s11 classId) {
        this.classId = classId;
        // The type name is derived once, at construction, from the class ID.
        this.typeName = classId.j();
    }

    @NotNull
    public final ov6 getTypeName() {
        return this.typeName;
    }
}
