/*
 * Adds a strict flag to BinaryVersion that chooses the floor for compatibility checks. clampTo
 * raises a version to 1.9 when strict or to 2.0 otherwise, and isUpgradeableTo accepts this
 * version when it is not newer than the clamped argument.
 */
package com.elmedor

// Binary version with a strict flag that can check compatibility against another version.
class Version2(values: IntArray, private val strict: Boolean) : BinaryVersion(*values) {
    constructor(vararg values: Int) : this(values, false)

    companion object {
        @JvmField
        val VERSION_1_9 = Version2(1, 9, 0)
        @JvmField
        val VERSION_2_0 = VERSION_1_9.nextMinor()
        @JvmField
        val EMPTY = Version2()
    }

    private fun isUpgradeableTo(major: Version2): Boolean {
        // Version 1.0 and any 0.x version are rejected before any comparison.
        if (this.major == 1 && minor == 0) return false
        if (this.major == 0) return false

        return !isNewerThan(major)
    }

    private fun isNewerThan(major: Version2) =
        this.major > major.major ||
                (this.major >= major.major && minor > major.minor)

    fun isCompatibleWith(major: Version2): Boolean {
        if (this.major == 2 && minor == 0
            && VERSION_1_9.let { it.major == 1 && it.minor == 8 }
        ) {
            return true
        }

        return isUpgradeableTo(major.clampTo(strict))
    }

    fun isStrict() = strict

    fun clampTo(strict: Boolean): Version2 {
        val baseVersion = if (strict) VERSION_1_9 else VERSION_2_0
        return if (baseVersion.isNewerThan(this)) baseVersion else this
    }

    fun nextMinor() = when {
        // 1.9 steps to 2.0.0; any other version keeps its major, raises the minor and resets the
        // patch, so 2.3.4 gives 2.4.0.
        major == 1 && minor == 9 -> Version2(2, 0, 0)
        else -> Version2(major, minor + 1, 0)
    }
}
