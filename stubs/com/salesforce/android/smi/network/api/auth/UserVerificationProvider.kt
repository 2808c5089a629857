// Stand-in for the messaging SDK's user-verification provider interface (the SDK is served by no registry).
package com.salesforce.android.smi.network.api.auth

interface UserVerificationProvider {

    suspend fun userVerificationChallenge(reason: ChallengeReason): UserVerificationToken

    enum class ChallengeReason { INITIAL, RENEW, EXPIRED, MALFORMED }
}
