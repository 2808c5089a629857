/*
 * Checks a verification code for a contact inside a coroutine scope, driving the shared view
 * model. It clears the error and shows progress, then calls the view model's code repository. A
 * success value goes to onCodeChecked; a failure is logged, reported and mapped to a displayed
 * error. Progress is then hidden.
 */
package com.ixrevan.sns.internal.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.base.ErrorHandler
import com.ixrevan.sns.internal.core.common.ResultMapper
import com.ixrevan.sns.internal.log.LogTagProvider
import com.ixrevan.sns.internal.log.SNSLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class CheckCodeCoroutine(
    private val errorHandler: ErrorHandler,
    private val errorTag: String,
    private val viewModel: SNSVerificationStepViewModel,
    private val contact: String,
    private val code: String
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            viewModel.setError(null)
            this@CheckCodeCoroutine.viewModel.showProgress(true)

            val response = this@CheckCodeCoroutine.viewModel.verificationCodeRepository.checkCode(contact, code)

            // A null response changes nothing but the progress flag, and a failed result that
            // carries no exception is also ignored.
            response?.let {
                if (it.isSuccess) {
                    this@CheckCodeCoroutine.viewModel.onCodeChecked(response.getOrThrow())
                } else {
                    it.exceptionOrNull()?.let {
                        SNSLog.e(LogTagProvider.tag(viewModel), "request code error", it)
                        this@CheckCodeCoroutine.viewModel.reportError(it)
                        this@CheckCodeCoroutine.viewModel.setError(
                            ResultMapper.map(it, this@CheckCodeCoroutine.viewModel.loadDynamicData())
                        )
                    }
                }
            }

            this@CheckCodeCoroutine.viewModel.showProgress(false)
        } catch (e: CancellationException) {
            SNSLog.d(LogTagProvider.tag(this), "CancellationException happened")
        } catch (e: Exception) {
            errorHandler.onError(e, errorTag)
        }
    }
}
