/*
 * A Gson-serialisable style document holding contents JSON, a document id, a version and a rule
 * id. All four can only be set inside the class. The copy constructor passes contents through
 * MfJson.copyObject. clone() is a shallow Object.clone, so the clone shares the same contents
 * object. Equality and hashing cover all four fields.
 */
package com.elmedor.casinog.models

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.SoftAssert
import com.elmedor.appupdate.MfJson
import java.util.UUID

class StyleDoc : Cloneable {
    constructor(other: StyleDoc) {
        // When the check fails, the constructor returns early and every field stays null.
        if (!SoftAssert.checkAllNotNull(other)) {
            return
        }
        this.documentID = other.documentID
        version = other.version
        val cts = other.contents
        contents = if (cts != null) MfJson.copyObject(cts) else null
        ruleID = other.ruleID
    }

    /**
     * Only contents is set here; documentID, version and ruleID stay null.
     */
    constructor(contents: JsonObject?) {
        this.contents = contents
    }

    @Expose
    @SerializedName("contents")
    var contents: JsonObject? = null
        private set

    @Expose
    @SerializedName("documentID")
    var documentID: UUID? = null
        private set

    @Expose
    @SerializedName("version")
    var version: Long? = null
        private set

    @Expose
    @SerializedName("ruleID")
    var ruleID: UUID? = null
        private set

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is StyleDoc) return false
        if (documentID != o.documentID) return false
        if (version != o.version) return false
        if (contents != o.contents) return false
        if (ruleID != o.ruleID) return false
        return true
    }

    /**
     * Combines the same four fields as equals, with multiplier 31 and null counted as 0, so equal
     * documents produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = documentID?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (contents?.hashCode() ?: 0)
        result = 31 * result + (ruleID?.hashCode() ?: 0)
        return result
    }
}
