// Stand-in for the identity-verification SDK's contact verification step (the SDK is served by no
// registry). The repositories stand for the SDK's server calls.
package com.ixrevan.sns.internal.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.base.BaseViewModel

abstract class SNSVerificationStepViewModel(
    val identifierType: ValidationIdentifierType,
    val contactRepository: ContactRepository,
    val verificationCodeRepository: VerificationCodeRepository,
    private val strings: Map<String, String>,
) : BaseViewModel() {

    enum class Step { INIT, CODE }

    interface ContactRepository {
        /** Asks the server to send a code to [contact]; the answer is the request's id. */
        suspend fun requestCode(type: String, contact: String): Result<String>?
    }

    interface VerificationCodeRepository {
        /** Checks [code] against the one sent to [contact]; the answer is the verified contact. */
        suspend fun checkCode(contact: String, code: String): Result<String>?
    }

    var errorText: CharSequence? = null
        private set
    var inProgress = false
        private set
    var requested = false
        private set
    var currentStep = Step.INIT
        private set

    fun setError(error: CharSequence?) {
        errorText = error
    }

    fun showProgress(show: Boolean) {
        inProgress = show
    }

    fun setCodeRequested(codeRequested: Boolean) {
        requested = codeRequested
    }

    fun setStep(step: Step) {
        currentStep = step
    }

    fun getString(key: String): String? = strings[key]

    fun loadDynamicData(): Map<String, String> = strings

    open fun resolveCodeRequest(requestId: String): String = requestId

    open fun onCodeRequested(requestId: String) {
        setStep(Step.CODE)
    }

    abstract fun onCodeChecked(contact: String)

    abstract fun reportError(error: Throwable)
}
