package com.elmedor

/**
 * This a class that defines the parameters required for a GetTopics call.
 *
 * To get a [GetTopicsRequest2], use the [GetTopicsRequest2.Builder].
 */
class GetTopicsRequest2(
    /**
     * Returns the SdkName associated with this request.
     */
    val adsSdkName: String,
    /**
     * Returns whether the request will trigger Topics Observation.
     */
    val shouldRecordObservation: Boolean,
) {

    /**
     * Checks whether some other [Object] is "equal to" this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequest2) return false

        return ((adsSdkName == other.adsSdkName)
                && (shouldRecordObservation == other.shouldRecordObservation))
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Multiplier 31 combines the same two fields that equals compares, so equal requests
        // always share a hash code.
        return adsSdkName.hashCode() * 31 + shouldRecordObservation.hashCode()
    }

    /**
     * Returns a readable string of this class
     */
    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }

    /**
     * Builder for [GetTopicsRequest2].
     */
    class Builder {
        /**
         * The empty default makes build() throw until setAdsSdkName supplies a non-empty value.
         */
        private var adsSdkName: String = ""
        private var shouldRecordObservation: Boolean = true

        /**
         * Creates an instance of [GetTopicsRequest2] based on the
         * attributes provided to this builder. This operation does not
         * destroy the builder so the caller can still make modifications to
         * it afterwards.
         *
         * @throws IllegalStateException if adsSdkName is not set or is empty.
         */
        fun build(): GetTopicsRequest2 {
            // The setter accepts an empty string, so an empty name is only rejected here, with
            // IllegalStateException.
            check(adsSdkName.isNotEmpty()) { "adsSdkName must be set" }

            // Each call returns a new instance and leaves the builder's fields as they are, so the
            // builder can be changed and built again.
            return GetTopicsRequest2(adsSdkName, shouldRecordObservation)
        }

        /**
         * Set the sdkName associated with the request.
         *
         *
         * If not specified by the caller, build() would throw [IllegalStateException].
         *
         * @param adsSdkName SdkName.
         */
        fun setAdsSdkName(adsSdkName: String): Builder {
            this.adsSdkName = adsSdkName
            return this
        }

        /**
         * Sets whether the request will trigger Topics Observation. If not set, it defaults to `true`.
         */
        fun setShouldRecordObservation(shouldRecordObservation: Boolean): Builder {
            this.shouldRecordObservation = shouldRecordObservation
            return this
        }
    }
}
