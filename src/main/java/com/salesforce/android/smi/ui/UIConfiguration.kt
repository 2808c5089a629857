/*
 * Holds the settings needed to open the in-app messaging screen: endpoint, organization and
 * developer identifiers, conversation UUID, submit and verification flags, and URL display mode.
 * It carries them across an Intent as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order, and equals and hashCode cover the same seven fields.
 */
package com.salesforce.android.smi.ui

import android.os.Parcel
import android.os.Parcelable
import com.elmedor.BrowserMode
import com.salesforce.android.smi.core.Configuration
import java.net.URL
import java.util.UUID

public class UIConfiguration internal constructor(
    override val serviceAPI: URL,
    override val organizationId: String,
    override val developerName: String,
    val conversationId: UUID,
    val createConversationOnSubmit: Boolean,
    override val isUserVerificationRequired: Boolean,
    val urlDisplayMode: BrowserMode
) : Configuration {

    /**
     * Copies the four shared values from any Configuration and adds the conversation settings. By
     * default the conversation is created on submit and links use InlineBrowser.
     */
    internal constructor(
        configuration: Configuration,
        conversationId: UUID,
        createConversationOnSubmit: Boolean = true,
        urlDisplayMode: BrowserMode = BrowserMode.InlineBrowser
    ) : this(
        configuration.serviceAPI,
        configuration.organizationId,
        configuration.developerName,
        conversationId,
        createConversationOnSubmit,
        configuration.isUserVerificationRequired,
        urlDisplayMode
    )

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true; if (other !is UIConfiguration) return false
        return (serviceAPI == other.serviceAPI &&
            organizationId == other.organizationId &&
            developerName == other.developerName &&
            conversationId == other.conversationId &&
            createConversationOnSubmit == other.createConversationOnSubmit &&
            isUserVerificationRequired == other.isUserVerificationRequired &&
            urlDisplayMode == other.urlDisplayMode)
    }

    /**
     * Folds the fields with multiplier 31 in the same order as equals, so equal objects give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = serviceAPI.hashCode()
        result = 31 * result + organizationId.hashCode()
        result = 31 * result + developerName.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + createConversationOnSubmit.hashCode()
        result = 31 * result + isUserVerificationRequired.hashCode()
        result = 31 * result + urlDisplayMode.hashCode()
        return result
    }

    /**
     * The verification flag is printed under the label isAuthenticated.
     */
    override fun toString(): String {
        return """UIConfiguration:
serviceAPI: $serviceAPI
organizationId: $organizationId
developerName: $developerName
conversationId: $conversationId
createConversationOnSubmit: $createConversationOnSubmit

urlDisplayMode: ${urlDisplayMode.name}
isAuthenticated: $isUserVerificationRequired"""
    }

    /**
     * Booleans are written as 1 or 0, and the enum as its constant name. The read order in
     * createFromParcel must match this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(serviceAPI)
        parcel.writeString(organizationId)
        parcel.writeString(developerName)
        parcel.writeSerializable(conversationId)
        parcel.writeInt(if (createConversationOnSubmit) 1 else 0)
        parcel.writeInt(if (isUserVerificationRequired) 1 else 0)
        parcel.writeString(urlDisplayMode.name)
    }

    class Creator : Parcelable.Creator<UIConfiguration> {
        /**
         * The casts and non-null assertions throw if the parcel was not written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): UIConfiguration = UIConfiguration(
            serviceAPI = parcel.readSerializable() as URL,
            organizationId = parcel.readString()!!,
            developerName = parcel.readString()!!,
            conversationId = parcel.readSerializable() as UUID,
            createConversationOnSubmit = parcel.readInt() != 0,
            isUserVerificationRequired = parcel.readInt() != 0,
            urlDisplayMode = BrowserMode.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<UIConfiguration?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UIConfiguration> = Creator()
    }
}
