/*
 * Helpers for text and hex handling: a UTF-8 scanner that turns a code point count into a UTF-16
 * length, a hex digit parser, a shared lowercase digit table and a ByteString-to-Buffer copy. The
 * scanner decodes one code point per step and stops at the requested count, at malformed input or
 * at a disallowed character.
 */
package com.elmedor;

import kotlin.Unit;
import okio.ByteString;
import okio.Buffer;

public abstract class HexUtil {
    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

    public static final int utf16Offset(byte[] bArr, int i) {
        return utf16OffsetAt(bArr, i);
    }

    public static final int hexValue(char c) {
        return parseHexDigit(c);
    }

    // UTF-16 length of the first i code points of the UTF-8 bytes, or -1 for malformed input or control characters
    private static final int utf16OffsetAt(byte[] bArr, int i) {
        // i2 is the byte index, i3 the code points consumed so far and i4 the UTF-16 units counted
        // for them.
        int length = bArr.length;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (i2 < length) {
            byte b = bArr[i2];
            if (b >= 0) {
                int i6 = i3 + 1;
                // The target count is checked before the character is validated, so a bad
                // character just past the prefix does not cause -1; for bytes 'a', 'b', 0x01 with
                // i = 2 the result is 2.
                if (i3 == i) {
                    return i4;
                }
                // Rejects C0 and C1 control characters other than line feed and carriage return,
                // and U+FFFD; the same test recurs for each sequence length.
                if (b != 10 && b != 13 && (b >= 0 && b < 32 || 127 <= b && b < 160) || b == 65533) {
                    return -1;
                }
                i4 += b < 65536 ? 1 : 2;
                i2++;
                // Consumes a run of ASCII bytes without returning to the outer dispatch.
                while (true) {
                    i3 = i6;
                    if (i2 >= length) {
                        break;
                    }
                    byte b2 = bArr[i2];
                    if (b2 < 0) {
                        break;
                    }
                    i2++;
                    i6 = i3 + 1;
                    if (i3 == i) {
                        return i4;
                    }
                    if (b2 != 10 && b2 != 13 && (b2 >= 0 && b2 < 32 || 127 <= b2 && b2 < 160) || b2 == 65533) {
                        return -1;
                    }
                    i4 += b2 < 65536 ? 1 : 2;
                }
                continue;
            }
            // A signed byte shifted right by 5 equals -2 only for a 110xxxxx lead byte, which
            // starts a two-byte sequence.
            if (b >> 5 == -2) {
                int i10 = i2 + 1;
                // A lead byte with too few bytes after it counts as malformed unless the target
                // was already reached.
                if (length <= i10) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                byte b3 = bArr[i10];
                if ((b3 & 0xc0) == 128) {
                    // XOR with 0xf80 cancels the sign-extended high bits and the continuation
                    // marker; bytes 0xC3 0xA9 give 0xE9.
                    int codePoint = b << 6 ^ (b3 ^ 0xf80);
                    // Values below 128 are overlong encodings and are rejected.
                    if (codePoint < 128) {
                        if (i3 == i) {
                            return i4;
                        }
                        return -1;
                    }
                    int i13 = i3 + 1;
                    if (i3 == i) {
                        return i4;
                    }
                    if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                        return -1;
                    }
                    i4 += codePoint < 65536 ? 1 : 2;
                    Unit unit = Unit.INSTANCE;
                    i2 += 2;
                    i3 = i13;
                    continue;
                }
                if (i3 == i) {
                    return i4;
                }
                return -1;
            }
            int i19;
            // 1110xxxx starts a three-byte sequence; results below 2048 are overlong and 55296 to
            // 57343 are surrogate values, and both are rejected.
            if (b >> 4 == -2) {
                int i15 = i2 + 2;
                if (length <= i15) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                byte b4 = bArr[i2 + 1];
                if ((b4 & 0xc0) != 128) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                byte b5 = bArr[i15];
                if ((b5 & 0xc0) != 128) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                int codePoint = b << 12 ^ (b5 ^ 0xfffe1f80 ^ b4 << 6);
                if (codePoint < 2048) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                if (55296 <= codePoint && codePoint < 57344) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                i19 = i3 + 1;
                if (i3 == i) {
                    return i4;
                }
                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                    return -1;
                }
                i4 += codePoint < 65536 ? 1 : 2;
                Unit unit2 = Unit.INSTANCE;
                i2 += 3;
            } else {
                // Only 11110xxx is still valid here, starting a four-byte sequence; any other lead
                // byte is malformed.
                if (b >> 3 != -2) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                int i21 = i2 + 3;
                if (length <= i21) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                byte b6 = bArr[i2 + 1];
                if ((b6 & 0xc0) != 128) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                byte b7 = bArr[i2 + 2];
                if ((b7 & 0xc0) != 128) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                byte b8 = bArr[i21];
                if ((b8 & 0xc0) != 128) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                int codePoint = b << 18 ^ (b8 ^ 0x381f80 ^ b7 << 6 ^ b6 << 12);
                // Values above 1114111 lie beyond Unicode and values below 65536 are overlong;
                // both are rejected, as are surrogates.
                if (codePoint > 1114111) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                if (55296 <= codePoint && codePoint < 57344) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                if (codePoint < 65536) {
                    if (i3 == i) {
                        return i4;
                    }
                    return -1;
                }
                i19 = i3 + 1;
                if (i3 == i) {
                    return i4;
                }
                if (codePoint != 10 && codePoint != 13 && (codePoint >= 0 && codePoint < 32 || 127 <= codePoint && codePoint < 160) || codePoint == 65533) {
                    return -1;
                }
                // Adds 2 here because four-byte code points are at least 65536 and need a
                // surrogate pair.
                i4 += codePoint < 65536 ? 1 : 2;
                Unit unit3 = Unit.INSTANCE;
                i2 += 4;
            }
            i3 = i19;
        }
        // Reaching the end of the array returns the units for all code points, even when fewer
        // than i exist.
        return i4;
    }

    public static final void writeBuffer(ByteString byteSource, Buffer buffer2, int i, int i2) {
        // Copies i2 bytes, starting at offset i of the ByteString's bytes, into the buffer.
        buffer2.write(byteSource.getBytes(), i, i2);
    }

    private static final int parseHexDigit(char c) {
        // The upper bounds ':', 'g' and 'G' are the characters just past '9', 'f' and 'F'.
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            // 'W' is 'a' minus 10 and '7' is 'A' minus 10, so 'c' gives 12 and 'F' gives 15.
            return c - 'W';
        }
        if ('A' <= c && c < 'G') {
            return c - '7';
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static final char[] getHexDigits() {
        // Returns the shared array itself, so a change made by one caller is seen by all others.
        return hexDigits;
    }
}
