// Stand-in for the identity-verification SDK's error listener (the SDK is served by no registry).
package com.ixrevan.sns.core.data.listener

import com.ixrevan.sns.core.data.model.SNSException

interface SNSErrorHandler {
    fun onError(exception: SNSException)
}
