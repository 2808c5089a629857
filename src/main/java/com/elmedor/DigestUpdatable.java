/*
 * Contract for values that can write themselves into a MessageDigest; it redeclares equals and
 * hashCode and shares a UTF-8 charset for encoding text.
 */
package com.elmedor;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface DigestUpdatable {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override // java.lang.Object
    boolean equals(Object obj);

    @Override // java.lang.Object
    int hashCode();

    void updateDigest(MessageDigest messageDigest);
}
