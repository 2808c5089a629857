/*
 * Drives the contact step through its two coroutines. RequestCodeCoroutine validates a contact and
 * sends it to ContactRepository, and CheckCodeCoroutine checks a code through
 * VerificationCodeRepository. The fakes record what was sent or checked and return answers that
 * each test sets, while the view model's currentStep, inProgress and errorText show the outcome.
 * Failures returned inside a Result become errorText; exceptions thrown go to the ErrorHandler
 * under the tag, except cancellation.
 */
package com.ixrevan.sns.internal.core.presentation.screen.verification

import com.ixrevan.sns.core.presentation.base.ErrorHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.concurrent.CancellationException

/** The contact step of a verification: a code is requested for an email or phone, then checked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactVerificationTest {
    private val sent = mutableListOf<String>()
    private val checked = mutableListOf<String>()
    private val handled = mutableListOf<String>()
    /**
     * What requestCode answers; a test swaps in a failure.
     */
    private var requestAnswer: Result<String>? = Result.success("req-1")
    /**
     * A function rather than a value, so a test can make checkCode throw instead of returning a
     * failure.
     */
    private var checkAnswer: () -> Result<String>? = { Result.success("verified") }

    private val errorHandler = object : ErrorHandler {
        // Records the tag and message, so a test can tell which thrown errors reached the handler.
        override fun onError(exception: Exception, tag: String) { handled.add("$tag:${exception.message}") }
    }

    /**
     * The map gives error texts by key: a string id for a failed validation, and an exception's
     * simple class name for a failed request.
     */
    private fun viewModel(type: ValidationIdentifierType) = object : SNSVerificationStepViewModel(
        type,
        object : ContactRepository {
            override suspend fun requestCode(type: String, contact: String): Result<String>? {
                // Records the call before answering, so an empty list proves no request was made.
                sent.add("$type:$contact"); return requestAnswer
            }
        },
        object : VerificationCodeRepository {
            override suspend fun checkCode(contact: String, code: String): Result<String>? = checkAnswer()
        },
        mapOf("sns_confirmation_contact_email_isNotValid" to "Invalid email", "IOException" to "No connection"),
    ) {
        // Receives the value of the successful check, here "verified", not the number that was
        // checked.
        override fun onCodeChecked(contact: String) { checked.add(contact) }
        override fun reportError(error: Throwable) {}
    }

    /**
     * runBlocking runs the coroutine to its end, so the state can be asserted right afterwards.
     */
    private fun request(vm: SNSVerificationStepViewModel, contact: String) =
        runBlocking { with(RequestCodeCoroutine(errorHandler, "tag", vm, contact)) { invoke() } }

    /**
     * Every check uses the same phone number; only the code varies.
     */
    private fun check(vm: SNSVerificationStepViewModel, code: String) =
        runBlocking { with(CheckCodeCoroutine(errorHandler, "tag", vm, "+15551234567", code)) { invoke() } }

    @Test
    fun requestingACodeSendsThePhoneWithAPlusThenAsksForTheCode() {
        val vm = viewModel(ValidationIdentifierType.PHONE)
        // Entered without "+": the request sends type "phone" with "+15551234567", then moves to
        // CODE and clears inProgress.
        request(vm, "15551234567")
        assertEquals(listOf("phone:+15551234567"), sent)
        assertEquals(SNSVerificationStepViewModel.Step.CODE, vm.currentStep)
        assertFalse(vm.inProgress)
    }

    @Test
    fun checkingTheCodeHandsTheVerifiedContactOn() {
        val vm = viewModel(ValidationIdentifierType.PHONE)
        check(vm, "1234")
        assertEquals(listOf("verified"), checked)
        assertNull(vm.errorText)
    }

    @Test
    fun anInvalidEmailOrAFailedRequestShowsTheErrorAndStaysAtTheContact() {
        val email = viewModel(ValidationIdentifierType.EMAIL)
        // An invalid email fails validation before any request: nothing is sent, the text comes
        // from the map, and the step stays INIT.
        request(email, "not-an-email")
        assertEquals(emptyList<String>(), sent)
        assertEquals("Invalid email", email.errorText)
        assertEquals(SNSVerificationStepViewModel.Step.INIT, email.currentStep)

        // A returned IOException is shown as the map's "No connection", and inProgress is cleared.
        requestAnswer = Result.failure(IOException("timeout"))
        val phone = viewModel(ValidationIdentifierType.PHONE)
        request(phone, "+15551234567")
        assertEquals("No connection", phone.errorText)
        assertEquals(SNSVerificationStepViewModel.Step.INIT, phone.currentStep)
        assertFalse(phone.inProgress)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndAThrownErrorGoesToTheHandlerButACancellationDoesNot() {
        val vm = viewModel(ValidationIdentifierType.PHONE)
        // A returned failure with no entry in the map shows the exception's own message.
        checkAnswer = { Result.failure(IllegalStateException("wrong code")) }
        check(vm, "0000")
        assertEquals("wrong code", vm.errorText)
        assertEquals(emptyList<String>(), checked)

        // A thrown exception, unlike a returned failure, reaches the handler as "tag:boom".
        checkAnswer = { throw IllegalStateException("boom") }
        check(vm, "0000")
        // A thrown cancellation is not reported, so the handler holds only the one entry.
        checkAnswer = { throw CancellationException("left") }
        check(vm, "0000")
        assertEquals(listOf("tag:boom"), handled)
    }
}
