package com.elmedor

/**
 * A class that is representing a half-precision floating-point number
 * with 1 sign bit, 5 exponent bits, and 10 fraction (mantissa) bits.
 * 0 00000 00000 00000 is a positive zero.
 * 1 00000 00000 00000 is a negative zero.
 * 0 11111 00000 00000 is a positive infinity.
 * 1 11111 00000 00000 is a negative infinity.
 * For all other values:
 *
 *  * E = S × 2<sup>P – 15 – 10</sup> × M + 2<sup>P – 15</sup>, where S is the sign, M is the mantissa,
 * and P is the value of the exponent bits interpreted as a 5-bit unsigned integer.
 *
 * @param data raw 16 bits of the number.
 */
abstract class Half(private val data: Short):Comparable<Half>{

    companion object {
        /**
         * Difference between 1 and the next larger `Half`.
         */
        private val EPSILON = fromBits(0x1400)
        /**
         * Lowest (most negative) finite value a `Half` can have.
         */
        private val NEG_MAX_VALUE = fromBits(-0x401)
        /**
         * Largest positive finite value a `Half` can have.
         */
        private val MAX_VALUE = fromBits(0x7bff)
        /**
         * The minimum normal value of a `Half`.
         */
        private val MIN_NORMAL = fromBits(0x0400)
        /**
         * The minimum sub-normal value of a `Half`.
         */
        private val MIN_SUBNORMAL = fromBits(0x0001)
        /**
         * A quiet Not a Number (qNaN) value of `0x7e00`.
         */
        private val NaN = fromBits(0x7e00)
        /**
         * A value that is representing negative infinity.
         */
        private val NEGATIVE_INFINITY = fromBits(-0x400)
        /**
         * A value that is representing negative zero.
         */
        private val NEGATIVE_ZERO = fromBits(-0x8000)
        /**
         * A value that is representing positive infinity.
         */
        private val POSITIVE_INFINITY = fromBits(0x7c00)
        /**
         * A value that is representing positive zero.
         */
        private val ZERO = fromBits(0)
        /**
         * Value for the Integer `1`.
         */
        private val ONE = fromFloat(1f)
        /**
         * Value for the Integer `-1`.
         */
        private val NEG_ONE = fromFloat(-1f)
        /**
         * Magic constant for [toFloat]
         */
        private val DENORM_MAGIC = java.lang.Float.intBitsToFloat(126 shl 23) // === 0.5F


        /**
         * Returns a `Half` that is representing the specified float-value you passed in.
         * @param value The value that you want to represent as a `Half`.
         * @return The `Half` that is representing your specified value.
         */
        fun fromFloat(value: Float):Short {
            return fromBits(floatToHalfBits(value))
        }

        /**
         * Returns a `Half` that is choosing the specified bit values as the raw bits.
         * @param bits Binary bits.
         * * @return `Half` that uses the specified bits as raw values.
         */
        fun fromBits(bits: Short): Short {
            return bits as Short
        }

        /**
         * Returns a float-value of the Half you specified.
         * @param value The `Half` you want to have a float-value for.
         * * @return The float-value of your specified `Half`.
         */
        fun toFloat(value: Short):Float {
            // Read as unsigned so the shifts below see 0..65535. For example, 0xC000 becomes 49152
            // rather than a negative number.
            var result:Int = java.lang.Short.toUnsignedInt(value)
            val sign = result and 0x8000 != 0
            var exp: Int = result ushr 10 and 0x1f
            var frac: Int = result and 0x3ff
            // Exponent 0 with fraction 0 falls through and gives a signed zero.
            if (exp == 0) {
                if (frac != 0) {
                    // Sub-normal values are scaled through the magic constant.
                    val subnormal = Float.fromBits(frac + DENORM_MAGIC.toBits()) - DENORM_MAGIC
                    return if (sign) -subnormal else subnormal
                }
            } else {
                // Widens the 10-bit half fraction to the 23-bit float fraction.
                frac = frac shl 13
                if (exp == 0x1f) {
                    exp = 0xff
                    // Exponent 31 maps to float exponent 255. Setting the top fraction bit forces
                    // a quiet NaN.
                    if (frac != 0) frac = frac or 0x400000
                } else {
                    // Rebias from 15 to 127: half 1.0 (0x3C00) has exponent 15 and becomes float
                    // exponent 127.
                    exp += 112
                }
            }
            // Integer.MIN_VALUE supplies the float sign bit.
            result = (if (sign) Integer.MIN_VALUE else 0) or (exp shl 23) or frac
            return Float.fromBits(result)

        }

        /**
         * Converts a float value into the binary representation of half-precision floating-point format,
         * rounding the mantissa and keeping NaN and infinity values.
         * @param value The float value to convert into bits.
         * @return Short-value containing the converted bits.
         */
        private fun floatToHalfBits(value: Float):Short {

            val floatBits = value.toRawBits()
            val floatSign = floatBits ushr 31 != 0
            var floatExp = (floatBits ushr 23) and 255
            val floatMant = floatBits and 0x7fffff

            val output: Int
            if (floatExp == 255) {
                // NaN becomes 0x7E00 or 0xFE00 with its payload dropped; infinity keeps a zero
                // fraction.
                output = ((if (floatSign) 1 else 0) shl 15) or (31 shl 10) or if (floatMant == 0) 0 else 512
            } else if (floatExp > 127 + 15) {
                // A float exponent above 142 means a magnitude of at least 2^16, beyond the half
                // range, so the result is infinity.
                output = ((if (floatSign) 1 else 0) shl 15) or (31 shl 10)
            } else if (floatExp <= 127 - 15) {
                // Magnitudes below 2^-14 become sub-normals down to float exponent 102 (2^-25).
                // Anything smaller becomes signed zero.
                if (floatExp >= 127 - 15 - 10) {
                    floatExp += -127
                    // Restores the implicit leading 1 (1 shl 23) and shifts it into place. For
                    // 2^-15 this gives 0x400000 here and 0x200 after the shift, i.e. 512 × 2^-24.
                    var halfMant = (floatMant or 8388608) shr (-14 - floatExp)
                    // Bit 12 is the highest dropped bit. When it is set, one unit is added before
                    // the shift, so halves round away from zero.
                    if (halfMant and (1 shl 12) != 0)
                        halfMant += 1 shl 13
                    halfMant = halfMant shr 13
                    output = ((if (floatSign) 1 else 0) shl 15) or halfMant
                } else {
                    output = ((if (floatSign) 1 else 0) shl 15) or 0
                }
            } else {
                floatExp += -127
                val halfExp = 15 + floatExp
                val halfMant = floatMant shr 13
                // Rounding adds 1 to exponent and mantissa together, so a carry moves into the
                // exponent. For example, 65520f rounds 0x7BFF up to 0x7C00, which is infinity.
                if (floatMant and (1 shl 12) != 0)
                    output = ((if (floatSign) 1 else 0) shl 15) or (((halfExp shl 10) or halfMant) + 1)
                else
                    output = ((if (floatSign) 1 else 0) shl 15) or (halfExp shl 10) or halfMant
            }
            // toShort keeps the low 16 bits, so a set sign bit yields a negative Short.
            return output.toShort()
        }
    }

}
