// Stand-in for the identity-verification SDK's applicant states (the SDK is served by no registry).
package com.ixrevan.sns.core.data.model

sealed class SNSSDKState {
    object Initial : SNSSDKState()
    object Ready : SNSSDKState()
    object Failed : SNSSDKState()
    object Incomplete : SNSSDKState()
    object Pending : SNSSDKState()
    object Approved : SNSSDKState()
    object ActionCompleted : SNSSDKState()
    object FinallyRejected : SNSSDKState()
    object TemporarilyDeclined : SNSSDKState()
}
