// Stand-in for the identity-verification SDK's errors (the SDK is served by no registry).
package com.ixrevan.sns.core.data.model

sealed class SNSException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /** The verification server could not be reached. */
    class Network(message: String?, cause: Throwable? = null) : SNSException(message, cause)
}
