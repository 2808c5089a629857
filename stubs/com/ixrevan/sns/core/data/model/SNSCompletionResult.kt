// Stand-in for the identity-verification SDK's completion result (the SDK is served by no registry).
package com.ixrevan.sns.core.data.model

sealed class SNSCompletionResult {
    object SuccessTermination : SNSCompletionResult()

    class AbnormalTermination(val exception: Exception? = null) : SNSCompletionResult()
}
