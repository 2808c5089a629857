/*
 * randomId returns a random UUID as upper-case text, with Locale.ROOT keeping the case mapping
 * independent of device locale. If the check fails, it falls back to the text of a random double
 * instead.
 */
package com.elmedor;

import java.util.Locale;
import java.util.UUID;

import kotlin.text.Charsets;

public final class UuidGenerator {
    public static final UuidGenerator INSTANCE = new UuidGenerator();


    private UuidGenerator() {
    }

    public static final String randomId() {
        Object[] objArr = new Object[1];
        UUID uuid = UUID.randomUUID();
        String id;
        objArr[0] = uuid;
        if (SoftAssert.checkAllNotNull(objArr)) {
            id = uuid.toString();
        } else {
            id = String.valueOf(Math.random());
        }
        return id.toUpperCase(Locale.ROOT);
    }

    public static final UUID nameBasedUuid(String nbStr) {
        // Name-based, so equal input always gives the same UUID. The input is prefixed with a
        // fixed string and encoded as UTF-8.
        return UUID.nameUUIDFromBytes(("com.exampleorg-ng.sampleapp:" + nbStr).getBytes(Charsets.UTF_8));
    }
}
