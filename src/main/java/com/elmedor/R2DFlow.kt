/*
 * Starts consent screens for different account situations. Each public entry point picks a
 * ConsentType, an optional R2DData and a list of loader steps, then hands them to runFlow. runFlow
 * registers the type with FlowRegistry, shows progress, and starts every step at once on a
 * background coroutine. It then either opens the deposit screen directly or passes a new
 * R2DFragment to the caller's callback on the main thread.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import com.elmedor.casinog.fragments.r2d.R2DFragment
import com.elmedor.casinog.models.R2DData
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mpsrv.Error
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KFunction1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object R2DFlow {

    var active: Boolean = false

    /* ------------------------- Step definitions ------------------------- */

    private val welcomeBonusStep: KFunction1<RequestCallback, Unit> =
        WelcomeBonusManager::refresh

    /**
     * Bound references are evaluated when the object initializes, so this step keeps the
     * DepositLimitsManager.instance that existed at that moment.
     */
    private val loadLimitsStep: KFunction1<RequestCallback, Unit> =
        DepositLimitsManager.instance::requestDepositLimits

    private val loadPlayerLimitsStep: KFunction1<RequestCallback, Unit> =
        PlayerLimitsManager::loadLimits

    private val challengeQuestionsStep: KFunction1<RequestCallback, Unit> =
        ChallengeQuestionsManager::loadChallengeQuestions

    /* ------------------------- Public entry points ------------------------- */

    @JvmStatic
    fun changeAddress(callback: (fragment: R2DFragment?) -> Unit) {
        // With no steps, progress is shown and hidden at once and the flow goes straight to the
        // fragment.
        runFlow(
            consentType = ConsentType.ChangeAddress,
            r2DData = null,
            steps = listOf(),
            callback = callback
        )
    }

    @JvmStatic
    fun depositFlow(callback: (fragment: R2DFragment?) -> Unit) {
        // Branches are checked in order: a real-money restriction wins over alternative deposit
        // limits. The plain Deposit flow runs only when neither applies.
        when {
            R2dConfig.INSTANCE.isRealMoneyRestricted() -> {
                rmfFlow(callback)
            }

            R2dConfig.INSTANCE.isAlternativeDepositLimitsEnabled() -> {
                runFlow(
                    consentType = ConsentType.DepositLimits,
                    r2DData = null,
                    steps = listOf(
                        welcomeBonusStep,
                        loadLimitsStep
                    ),
                    callback = callback
                )
            }

            else -> {
                runFlow(
                    consentType = ConsentType.Deposit,
                    r2DData = null,
                    steps = listOf(
                        welcomeBonusStep
                    ),
                    callback = callback
                )
            }
        }
    }

    @JvmStatic
    fun rmfFlow(callback: (fragment: R2DFragment?) -> Unit) {
        // The list order does not set the loading order, because runFlow starts every step at the
        // same time.
        runFlow(
            consentType = ConsentType.RMF,
            r2DData = null,
            steps = listOf(
                welcomeBonusStep,
                loadLimitsStep,
                loadPlayerLimitsStep,
                challengeQuestionsStep
            ),
            callback = callback
        )
    }

    @JvmStatic
    fun rmfCashierFlow(callback: (fragment: R2DFragment?) -> Unit) {
        // Uses the same loaders as rmfFlow except the welcome bonus refresh.
        runFlow(
            consentType = ConsentType.RMFCashier,
            r2DData = null,
            steps = listOf(
                loadLimitsStep,
                loadPlayerLimitsStep,
                challengeQuestionsStep
            ),
            callback = callback
        )
    }

    @JvmStatic
    fun nativeRsaToken(callback: (fragment: R2DFragment?) -> Unit) {
        runFlow(
            consentType = ConsentType.NativeRSAToken,
            r2DData = null,
            steps = listOf(),
            callback = callback
        )
    }

    @JvmStatic
    fun privacyPolicy(
        r2DData: R2DData?,
        callback: (fragment: R2DFragment?) -> Unit
    ) {
        runFlow(
            consentType = ConsentType.PrivacyPolicy,
            r2DData = r2DData,
            steps = listOf(),
            callback = callback
        )
    }

    @JvmStatic
    fun responsibleGaming(
        r2DData: R2DData?,
        callback: (fragment: R2DFragment?) -> Unit
    ) {
        runFlow(
            consentType = ConsentType.ResponsibleGaming,
            r2DData = r2DData,
            steps = listOf(),
            callback = callback
        )
    }

    @JvmStatic
    fun signUp(callback: (fragment: R2DFragment?) -> Unit) {
        runFlow(
            consentType = ConsentType.SignUp,
            r2DData = null,
            steps = listOf(),
            callback = callback
        )
    }

    @JvmStatic
    fun termAgreement(
        r2DData: R2DData?,
        callback: (fragment: R2DFragment?) -> Unit
    ) {
        runFlow(
            consentType = ConsentType.TermAgreement,
            r2DData = r2DData,
            steps = listOf(),
            callback = callback
        )
    }

    fun rmfSignUp(callback: (fragment: R2DFragment?) -> Unit) {
        runFlow(
            consentType = ConsentType.RMFSignUp,
            r2DData = null,
            steps = listOf(
                welcomeBonusStep,
                loadLimitsStep,
                loadPlayerLimitsStep,
                challengeQuestionsStep
            ),
            callback = callback
        )
    }

    /* ------------------------- Core flow engine ------------------------- */

    /**
     * Runs the R2D flow for [consentType].
     *
     * • All callback-style steps are awaited **in parallel** via
     *   `async/awaitAll`.
     */
    private fun runFlow(
        consentType: ConsentType,
        r2DData: R2DData?,
        steps: List<KFunction1<RequestCallback, Unit>>,
        callback: (fragment: R2DFragment?) -> Unit
    ) {
        // When singleton flows are enabled, a second request for a type that is still running ends
        // at once with a null fragment and starts nothing.
        if (R2dConfig.INSTANCE.isSingletonFlowsEnabled() && FlowRegistry.isRunning(consentType)) {
            callback.invoke(null)
            return
        }
        // The type is marked running even when singleton flows are disabled. This function
        // releases it only on the deposit shortcut below.
        FlowRegistry.markRunning(consentType)

        // Each call builds a new scope on the Default dispatcher that nothing keeps or cancels, so
        // UI work inside it goes through MainThreadRunner.
        CoroutineScope(Dispatchers.Default).launch {
            MainThreadRunner.run { ProgressService.show() }

            // Resumes only after every step has called back. For example, steps taking 1 s, 3 s
            // and 2 s give about a 3 s wait. An empty list resumes immediately.
            steps.map { step ->
                async { step.awaitCallback() }
            }.awaitAll()

            MainThreadRunner.run { ProgressService.hide() }

            // When DepositLimits already has limits and SW_DEPOSIT is off, the consent screen is
            // skipped.
            if (consentType == ConsentType.DepositLimits &&
                DepositLimitsManager.instance.hasLimits() &&
                FeatureFlag.SW_DEPOSIT.off()
            ) {
                /* Already has limits → navigate directly to deposit screen. */
                FlowRegistry.release(consentType)
                // The caller gets null before the deposit screen action, flagged with IS_FROM_R2D,
                // is sent.
                callback.invoke(null)

                val actionJson = ShowScreenAction.buildShowScreenJson("sn.deposit")
                actionJson.addProperty("IS_FROM_R2D", true)
                MfActionFactory.getInstance().handleAction(null, actionJson)
                return@launch
            }

            MfLogger.debugMessage(this) { "Start R2D $consentType" }

            // The fragment is built and handed to the caller on the main thread.
            MainThreadRunner.run { callback.invoke(R2DFragment.newInstance(consentType, r2DData)) }
        }
    }

    /* ------------------------- Helper for callback steps ------------------------- */

    /**
     * Bridges a callback-style step into a coroutine; resumes with `true`
     * once the step calls back.
     */
    private suspend fun ((RequestCallback) -> Unit).awaitCallback(): Boolean =
        suspendCoroutine<Boolean> { cont ->
            invoke(ResumeCallback(cont))
        }

    /**
     * Resumes the waiting step with true whatever data, extra or error arrive, so a failed load
     * still counts as done. A second call back makes resume throw IllegalStateException, because a
     * continuation can be resumed only once.
     */
    private class ResumeCallback(
        private val cont: Continuation<Boolean>
    ) : RequestCallback {
        override fun callback(data: Any?, extra: Any?, error: Error?) {
            cont.resume(true)
        }
    }
}
