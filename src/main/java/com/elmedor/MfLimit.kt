/*
 * Holds a limit value with an optional prefix and suffix, and builds display text from their
 * translations joined by spaces and trimmed. For example, with no prefix or suffix, " 10 " becomes
 * "10".
 */
package com.elmedor

class MfLimit (val value: String, private val prefix: String?, private val suffix: String?){
    val text = StringBuilder()
        .append(prefix?.let { LobbyTranslations.translateOrSelf(it) } ?: "")
        .append(' ')
        .append(value)
        .append(' ')
        .append(suffix?.let { LobbyTranslations.translateOrSelf(it) } ?: "")
        .trim()
        .toString()

    /**
     * Equality and hashing use the raw prefix and suffix, not the translated text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MfLimit) return false

        if (value != other.value) return false
        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MfLimit(value=$value, prefix=$prefix, suffix=$suffix)"
    }


}
