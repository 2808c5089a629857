/*
 * Holds a lobby document, a style document and an md5 string, mapped by Gson under the annotated
 * names. A copy can be made in two ways: clone, which is Object.clone and so shallow, sharing
 * lobby and style, or the copy constructor, which builds new LobbyDoc and StyleDoc from the
 * source's parts and carries md5 over. Equality and hash both use md5, lobby and style together.
 */
package com.elmedor.casinog.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.casinog.utils.StringUtils

class ACMSConfigurationDoc(
    @SerializedName("lobby") @Expose val lobby: LobbyDoc,
    @SerializedName("style") @Expose val style: StyleDoc
) :
    Cloneable {
    /**
     * The setter is private, so within code md5 changes only in the copy constructor; Gson fills
     * it when deserializing.
     */
    @SerializedName("md5") @Expose
    var md5: String? = null
        private set

    private fun dumpDocInfo() {
        val lobbyRuleId = if (lobby.ruleID != null) lobby.ruleID.toString() else null
        if (StringUtils.isNonEmptyString(lobbyRuleId)) {
            val styleRuleId = style.ruleID.toString()
            if (StringUtils.isNonEmptyString(styleRuleId)) {
                StringBuilder("L:").append(lobbyRuleId).append(", S:").append(styleRuleId)
            }
        }
    }

    init {
        this.dumpDocInfo()
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    constructor(doc: ACMSConfigurationDoc) : this(
        LobbyDoc(doc.lobby),
        StyleDoc(doc.style)
    ) {
        this.md5 = doc.md5
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ACMSConfigurationDoc) {
            return false
        }
        val doc: ACMSConfigurationDoc = other
        // Null-safe comparison: two null md5 values count as equal, while null against non-null
        // does not.
        if (if (this.md5 != null) this.md5 != doc.md5 else doc.md5 != null) {
            return false
        }
        if (this.lobby != doc.lobby) {
            return false
        }
        return this.style == doc.style
    }

    override fun hashCode(): Int {
        // A null md5 contributes 0, matching equals, where two nulls are equal.
        var result = if (this.md5 != null) this.md5.hashCode() else 0
        return (result * 31 + this.lobby.hashCode()) * 31 + this.style.hashCode()
    }
}
