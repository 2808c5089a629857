/*
 * Pairs a rule's text with a mutable validity flag, with equality, hashing and toString based on
 * both fields.
 */
package com.elmedor

class MfValidationRule(val text: String, var isValid: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MfValidationRule) return false
        if (text != other.text) return false
        if (isValid != other.isValid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // isValid takes part in the hash, so changing it on a rule held in a hash set or used as a
        // map key breaks later lookups of that rule.
        result = 31 * result + (if (isValid) 1 else 0)
        return result
    }

    override fun toString(): String = "MfValidationRule(text=$text, isValid=$isValid)"
}
