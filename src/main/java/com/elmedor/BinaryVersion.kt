/*
 * Holds a version as integer components and compares it by its first three parts, major, minor and
 * patch, with -1 for any part not given. The constructor fills those fields and keeps any
 * components past the third as extras. isAtLeast and isAtMost compare only major, minor and patch,
 * while equals and hashCode also include the extras. toString prints components up to the first
 * -1.
 */
package com.elmedor

abstract class BinaryVersion(vararg componentVersions: Int) {
    val components: IntArray
    val major: Int
    val minor: Int
    private val patch: Int
    private val extras: List<Int>

    init {
        this.components = componentVersions
        this.major = componentVersions.getOrElse(0) { -1 }
        this.minor = componentVersions.getOrElse(1) { -1 }
        this.patch = componentVersions.getOrElse(2) { -1 }
        this.extras =
            if (componentVersions.size > 3) {
                // This check runs only when there are more than three components, and more than
                // 1024 throws IllegalArgumentException.
                require(componentVersions.size <= 1024) {
                    "BinaryVersion with length more than 1024 " +
                        "are not supported. Provided length ${componentVersions.size}."
                }
                componentVersions.asList().subList(3, componentVersions.size).toList()
            } else {
                emptyList()
            }
    }

    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        // With equal major and minor, any patch at or above the given one passes, so equal
        // versions count as at least. For example, 1.2 (patch -1) isAtLeast(1, 2, 0) is false.
        if (this.patch < patch) return false
        return true
    }

    /**
     * Only the other's major, minor and patch are compared, and extras are ignored.
     */
    fun isAtLeastVersion(minOsVersion: BinaryVersion): Boolean {
        return isAtLeast(minOsVersion.major, minOsVersion.minor, minOsVersion.patch)
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        // This mirrors isAtLeast, so equal versions also count as at most.
        if (this.patch > patch) return false
        return true
    }

    override fun equals(obj: Any?): Boolean {
        if (obj == null) return false
        // The classes must match exactly, so different subclasses with the same numbers are never
        // equal.
        if (javaClass != obj.javaClass) return false

        val version = obj as BinaryVersion

        if (major != version.major) return false
        if (minor != version.minor) return false
        if (patch != version.patch) return false
        if (extras != version.extras) return false
        return true
    }

    /**
     * With major 0 both versions need major 0 and the same minor; otherwise the same major
     * and a minor not above [other]'s.
     */
    protected fun isCompatibleWith(other: BinaryVersion): Boolean {
        if (major == 0) {
            return other.major == 0 && minor == other.minor
        }
        return major == other.major && minor <= other.minor
    }

    override fun hashCode(): Int {
        var result = major
        // Because this uses +=, each step adds the previous result again, giving result = 32 *
        // result + next.
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extras.hashCode()
        return result
    }

    override fun toString(): String {
        val components = java.util.ArrayList<Int>()
        for (version in this.components) {
            // Output stops at the first -1, so later components are dropped. For example, [1, -1,
            // 3] prints "1".
            if (version == -1) break
            components.add(version)
        }
        return if (components.isEmpty()) "unknown" else components.joinToString(".")
    }

    companion object
}
