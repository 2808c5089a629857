/*
 * Packs a 32-bit float value and a unit index into one Long inside an inline value class. getValue
 * reads the low 32 bits, and getUnitType reads the next 8 bits as an index into UNIT_TYPES.
 */
package com.elmedor

@kotlin.jvm.JvmInline
value class TextUnit private constructor(
    val rawValue: Long
){
    companion object {
        /**
         * A [TextUnit] without a unit; its value is NaN.
         */
        val Unspecified: TextUnit = TextUnit(FloatPacker.pack(0, Float.NaN))

        // Indexed by the unit bits (bits 32-39) of the raw value.
        private val UNIT_TYPES = arrayOf(
            UnitType.sp,
            UnitType.m,
            UnitType.steps
        )
    }

    fun getRawType(): Long {
        // Example: raw 0x13F800000 keeps 0x100000000, which getUnitType shifts down to index 1
        // (UnitType.m), while getValue reads 0x3F800000 as 1.0f.
        return rawValue and 0xFF00000000
    }

    fun getUnitType(): UnitType {
        // Indices above 2 throw ArrayIndexOutOfBoundsException.
        return UNIT_TYPES[(getRawType() ushr 32).toInt()]
    }

    fun getValue(): Float {
        SharedInstance2.INSTANCE

        return Float.fromBits((rawValue and 0xFFFFFFFF).toInt())
    }

    override fun toString(): String {
        val unitType = getUnitType()
        if (unitType == UnitType.sp)
            return "Unspecified"

        if (unitType == UnitType.m)
            return "${getValue()}.sp"

        if (unitType == UnitType.steps)
            return "${getValue()}.em"

        return "Invalid"
    }

}
