/*
 * Requests a verification code for the contact inside a coroutine scope and moves the shared view
 * model through the request flow. It marks the code as requested, clears the error and shows
 * progress. It then validates or normalises the contact by identifier type before calling the
 * contact repository. A success is resolved and passed to onCodeRequested; a failure is logged,
 * reported and mapped to an error, and the view model returns to the INIT step.
 */
package com.ixrevan.sns.internal.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.base.ErrorHandler
import com.ixrevan.sns.internal.core.common.ResultMapper
import com.ixrevan.sns.internal.core.presentation.screen.base.InputValidators
import com.ixrevan.sns.internal.log.LogTagProvider
import com.ixrevan.sns.internal.log.SNSLog
import java.util.concurrent.CancellationException
import kotlin.text.startsWith
import kotlinx.coroutines.CoroutineScope

internal class RequestCodeCoroutine(
    private val errorHandler: ErrorHandler,
    private val errorTag: String,
    private val viewModel: SNSVerificationStepViewModel,
    private val contact: String
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            // Set before validation, so it stays true even when an invalid email returns early.
            viewModel.setCodeRequested(true)

            var contact = this@RequestCodeCoroutine.contact

            viewModel.setError(null)

            viewModel.showProgress(true)

            // Only email identifiers are validated here; an invalid address shows a message looked
            // up by key, goes back to INIT and hides progress before returning, so no request is
            // sent.
            if (viewModel.identifierType == ValidationIdentifierType.EMAIL &&
                !InputValidators.EmailValidator.isValid(contact)
            ) {
                viewModel.setError(viewModel.getString("sns_confirmation_contact_email_isNotValid"))
                viewModel.setStep(SNSVerificationStepViewModel.Step.INIT)
                viewModel.showProgress(false)
                return
            }

            // Phone numbers are sent with a leading "+"
            if (viewModel.identifierType == ValidationIdentifierType.PHONE && !contact.startsWith("+")) {
                // For example 15551234567 becomes +15551234567, while +15551234567 is left as is.
                contact = "+$contact"
            }

            val response = viewModel.contactRepository.requestCode(viewModel.identifierType.type, contact)

            response?.let {
                if (it.isSuccess) {
                    viewModel.onCodeRequested(viewModel.resolveCodeRequest(it.getOrThrow()))
                } else {
                    it.exceptionOrNull()?.let {
                        SNSLog.e(LogTagProvider.tag(viewModel), "request code error", it)
                        viewModel.reportError(it)
                        viewModel.setError(ResultMapper.map(it, viewModel.loadDynamicData()))
                        viewModel.setStep(SNSVerificationStepViewModel.Step.INIT)
                    }
                }
            }

            viewModel.showProgress(false)
        } catch (e: CancellationException) {
            SNSLog.d(LogTagProvider.tag(this), "CancellationException happened")
        } catch (e: Exception) {
            errorHandler.onError(e, errorTag)
        }
    }
}
