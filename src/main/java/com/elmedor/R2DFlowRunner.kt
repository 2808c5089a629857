/*
 * Runs a queue of named registration steps for a sign-up or account flow: each step is popped in
 * turn and either continues at once, shows a screen, or sends a server request whose reply resumes
 * the same queue. The steps share one mutable LinkedList. Requests keep a reference to it in an
 * AccountListener or cashier delegate, which must be created before the request is sent and
 * released before the queue continues. Steps that only show a screen or dismiss do not resume the
 * queue. When the queue runs empty, finishSteps re-enables the button, moves the host forward and
 * hides the progress indicators. The login, account and cashier listeners are each held in a
 * single field and destroyed by the matching release helper.
 */
package com.elmedor

import com.elmedor.appupdate.MfFeatureGate
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.activities.AdaptiveDialogActivity
import com.elmedor.casinog.fragments.dialogs.CongratulationsDialog
import com.elmedor.casinog.fragments.r2d.R2DListener
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.PlatformApplication
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.components.StarsWebCashierWebViewContainer
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Cashier
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.GameLimitsUpdateReply
import com.elmedor.mpsrv.LimitInfo
import com.elmedor.mpsrv.Logger
import com.elmedor.mpsrv.MapUserDataUpdateToString
import com.elmedor.mpsrv.PYRErrCodes
import com.elmedor.mpsrv.PYRLimitType
import com.elmedor.mpsrv.PYRPGADErrorCodes
import com.elmedor.mpsrv.PYRUserFlags
import com.elmedor.mpsrv.Regulator
import com.elmedor.mpsrv.Translation
import com.elmedor.mpsrv.UserInfo
import com.elmedor.mpsrv.VectorLimitInfo
import com.elmedor.mpsrv.VectorLimitInfoUpdateReply
import java.util.LinkedList
import java.util.Locale

/**
 * Every constructor value is nullable, and every use goes through a safe call or a null check, so
 * a missing listener, data, bundle or button makes the matching side effect a no-op rather than a
 * failure.
 */
class R2DFlowRunner(
    private val listener: R2DListener?,
    private val data: R2DData?,
    private val arguments: Bundle?,
    private val button: Button?
) {

    /**
     * Set only when the deposit step finishes while the user is logged out; the login listener
     * checks it, so the post-sign-up screen is shown once on the next login and not on later ones.
     */
    private var awaitingLogin = false
    /**
     * Kept so it can be destroyed right after the first login event it handles.
     */
    private var loginListener: EventListener? = null
    /**
     * Receives the deposit-limit reply for the step queue captured in setCashierDelegate; it is
     * cleared on both success and error.
     */
    private var cashierDelegate: MfCashierServiceDelegate? = null
    /**
     * Only the most recently set listener is kept; releaseAccountListener deletes it and nulls the
     * field.
     */
    private var accountListener: R2DFlowRunner.AccountListener? = null
    /**
     * Becomes true once updateUserData has sent a non-empty update and stays true for the life of
     * this runner; verifyAccountOnAddressChanged shows its address notices only when it is set.
     */
    private var pendingUserDataUpdate = false

    /**
     * Copies the registry result with toList before looping, so dismissing a flow cannot disturb
     * the iteration. This step does not call processNextStep, so any steps after it are left in
     * the queue.
     */
    private fun dismissAllFlows() {
        val types = FlowRegistry.allFlows()
        for (view in types.toList()) {
            listener?.dismissFlow(view)
        }
    }

    /**
     * Example: start("SIGN_UP") builds the queue ["SIGN_UP"]; signUp then runs with an empty
     * queue, so the next resume ends in finishSteps.
     */
    fun start(action: String) {
        processNextStep(LinkedList<String?>(listOf(action)))
    }

    /**
     * The same list object is passed to every handler and listener, and pop removes the head, so
     * each step runs at most once per queue. The empty check comes before pop because pop throws
     * on an empty LinkedList. Handlers either call back into this method or stop the chain.
     */
    fun processNextStep(actions: LinkedList<String?>) {
        if (actions.isEmpty()) {
            finishSteps()
            MainThreadRunner.runOnMainThread(EndProgressAction)
            return
        }
        // A null entry or an unrecognised name falls through to the else branch and is skipped.
        // The dialog, dismiss, skip and resume branches never call processNextStep, so the rest of
        // the queue stays unprocessed.
        when (actions.pop()) {
            "SHOW_PRIVACY_AS_DIALOG" -> showPrivacyDialog()
            "SHOW_TERM_AGREEMENT_AS_DIALOG" -> showTermAgreementDialog()
            "SHOW_RESPONSIBLE_GAMING_AS_DIALOG" -> showResponsibleGamingDialog()
            "UPDATE_USER_DATA_RMF_WITH_ADDRESS" -> updateUserData(
                actions,
                DocumentInfoMapper.forAddressAndCitizenship(data)
            )

            "UPDATE_USER_DATA_RMF_ES_CITIZENSHIP" -> updateUserData(
                actions,
                DocumentInfoMapper.forCommunityAndCitizenship(data)
            )
            "UPDATE_USER_DATA_RMF" -> updateUserData(
                actions,
                DocumentInfoMapper.forRealMoneyCheck(data)
            )

            "COUNTRY_SPECIFIC_CHECK" -> countrySpecificCheck(actions)
            "UPDATE_USER_DATA_ALL" -> updateUserData(
                actions,
                DocumentInfoMapper.forBaseAndMobile(data)
            )

            "UPDATE_USER_DATA_ADDRESS" -> updateUserData(
                actions,
                DocumentInfoMapper.forAddress(data)
            )

            "UPDATE_USER_DATA_DOB_UPDATE" -> handleDobUpdate(actions)
            "UPDATE_GAMING_LIMITS" -> updateGamingLimits(actions)
            "VALIDATE_BONUS" -> validateBonus(actions)
            "UPDATE_DEPOSIT_LIMITS" -> updateDepositLimits(actions)
            "SKIP_BONUS" -> skipBonus(actions)
            "ACTION_DISMISS_RUNNING_FLOWS" -> dismissAllFlows()
            "SKIP_TO_DEPOSIT" -> skipToDeposit(actions)
            "SKIP_STEP" -> skipStep()
            "RESUME_PREVIOUS_FLOW" -> resumePreviousFlow()
            "DISMISS" -> dismissFlow()
            "SIGN_UP" -> signUp(actions)
            "DEPOSIT" -> handleDeposit(actions)
            "VERIFY_ACCOUNT_ON_ADDRESS_CHANGED" -> verifyAccountOnAddressChanged(actions)
            "POPULATE_BIRTH_PLACE" -> populateBirthPlace(actions)
            // Unknown or missing steps are skipped.
            else -> processNextStep(actions)
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so position is 0 whenever the bundle lacks
     * ARG_POSITION and is null only when there is no bundle.
     */
    private fun finishSteps() {
        button?.isEnabled = true
        val position: Int? = arguments?.getInt("ARG_POSITION")
        listener?.moveForward(position)
        listener?.showBlockingLoadingAnimation(false)
    }


    /**
     * A no-op callback. Like EmptyCallbackA and EmptyCallbackB, it is passed to showErrorDialog
     * only with openIdScanNext set to false, so its body never runs and OK resumes the queue
     * instead.
     */
    private object EmptyCallbackD : () -> Unit {
        override fun invoke() {}
    }

    /**
     * The one callback passed with openIdScanNext set to true. Tapping OK opens ID-scan
     * verification instead of continuing the queue.
     */
    private object OpenIdScanAction : () -> Unit {
        override fun invoke() {
            PlatformApplication.getInstance().openIdScanVerification(true)
        }
    }

    private object EmptyCallbackB : () -> Unit {
        override fun invoke() {}
    }

    private object EmptyCallbackA : () -> Unit {
        override fun invoke() {}
    }

    // Handles server replies for account creation, game limits and user data updates.
    private class AccountListener constructor(
        private val continueOnUserInfo: Boolean,
        private val runner: R2DFlowRunner,
        private val steps: LinkedList<String?>
    ) : Authentication.Listener() {

        /**
         * Only resets the two touch-ID preferences for the new account. Sign-up continues from
         * onUserInfoUpdated, because signUp creates this listener with continueOnUserInfo set to
         * true.
         */
        override fun onCreateNewAccount(accountId: Long) {
            super.onCreateNewAccount(accountId)
            val preferences = MfPreferences.getInstance()
            preferences.setBoolean("mfprefs_touchid_on", false)
            preferences.setBoolean("mfprefs_touchid_prompt_done", false)
        }

        /**
         * With an empty error string, it falls back to the translated internal-error text filled
         * with -999 and SIGNUP.CREATE. Both paths pass false, so OK resumes the remaining steps.
         */
        override fun onCreateNewAccountError(error: Error) {
            super.onCreateNewAccountError(error)
            val errStr = StringUtils.nullToEmpty(error.getErrStr())
            if (errStr.isEmpty()) {
                showErrorDialog(
                    StringUtils.nullToEmpty(
                        Translation.translate(
                            "TXTCLI_Internal_Error_XN0_N1XX_Please_ELL",
                            "-999",
                            "SIGNUP.CREATE"
                        )
                    ),
                    false,
                    EmptyCallbackA
                )
            } else {
                showErrorDialog(errStr, false, EmptyCallbackA)
            }
        }

        /**
         * A null reply, a reply without an error, or an error code of 0 counts as success and
         * continues. Any other code shows the message with its error code, and OK then also
         * continues.
         */
        override fun onSetGameLimits(limitId: Long, replyOrNull: GameLimitsUpdateReply?) {
            super.onSetGameLimits(limitId, replyOrNull)
            val e = replyOrNull?.error
            if (e != null && e.code.toInt() != 0) {
                showErrorDialog("${e.errStr} Error: ${e.errCode}", false, EmptyCallbackB)
            } else {
                continueFlowAfterError()
            }
        }

        override fun onUpdateUserData(replyId: Long) {
            super.onUpdateUserData(replyId)
            continueFlowAfterError()
        }

        /**
         * The branches are tested in order and the first match wins. The first two test for error
         * codes among the keys of error.info, compared as swigValue strings. The first four
         * branches and the blacklist branch end the flow: the listener is released and the queue
         * is not resumed.
         */
        override fun onUpdateUserDataError(error: Error) {
            super.onUpdateUserDataError(error)
            if (error.info.containsKey(PYRPGADErrorCodes.PYRPGAD_ReplyExistingAccount.swigValue().toString()) ||
                error.info.containsKey(PYRPGADErrorCodes.PYRPGAD_ReplyUserHasAccount.swigValue().toString())
            ) {
                val message = StringBuilder()
                // Takes the first key in the info map's iteration order, which is not necessarily
                // the key that matched the condition above.
                val firstKey = error.info.keys.firstOrNull()
                if (firstKey != null) {
                    message.append(
                        LobbyTranslations.translate(
                            "TXTWCL_Error_Code_N0",
                            firstKey
                        )

                    ).append('\n').append('\n')
                }
                message.append(
                    LobbyTranslations.translate(
                        "TXTWCL_This_error_indicates_that_you__ELL"
                    )
                ).append('\n')

                // Looks up the same first key again. A line break is added even when no extended
                // description exists for it.
                val errorCode = error.info.keys.firstOrNull()
                if (errorCode != null) {
                    message.append('\n')
                    val explanation = MfLobbyService.getInstance().getExtendedErrorDescription(errorCode)
                    if (explanation != null) {
                        val translation = LobbyTranslations.translate(explanation)
                        message.append(translation)
                    }
                }

                // The dialog's OK runnable is empty. Re-enabling the button and hiding the loading
                // animation below hand control back to the user.
                InfoDialogs.showTitledDialog(message.toString(), error.title, MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.translate("TXTCLI_OK"), "ok",
                    Runnable {}
                ), runner.arguments?.getString("navigatorTag"))
                runner.releaseAccountListener()
                runner.button?.isEnabled = true
                runner.listener?.showBlockingLoadingAnimation(false)
            } else if (error.info.containsKey(PYRPGADErrorCodes.PYRPGAD_ReplyUnknownPerson.swigValue().toString()) ||
                error.info.containsKey(PYRPGADErrorCodes.PYRPGAD_ReplyInvalidPersonalData.swigValue().toString())
            ) {
                val message = StringBuilder()
                val firstKey = error.info.keys.firstOrNull()
                if (firstKey != null) {
                    message.append(
                        LobbyTranslations.translate("TXTWCL_Error_Code_N0", firstKey)
                    ).append('\n').append('\n')
                }
                message.append(
                    LobbyTranslations.translate("TXTWCL_AAMS_were_unable_to_provide_a__ELL")
                ).append('\n').append('\n')
                message.append(
                    LobbyTranslations.translate("TXTWCL_Your_details_MUST_be_submitted_ELL")
                ).append('\n')

                val errorCode = error.info.keys.firstOrNull()
                if (errorCode != null) {
                    message.append('\n')
                    val explanation = MfLobbyService.getInstance().getExtendedErrorDescription(errorCode)
                    if (explanation != null) {
                        // The explanation is added only when both the extended description and the
                        // web tag exist; the tag fills the translation's placeholder.
                        val webLink = MfLobbyService.getInstance().getWebTag()
                        if (webLink != null) {
                            message.append(LobbyTranslations.translate(explanation, webLink))
                            message.append('\n')
                        }
                    }
                }

                InfoDialogs.showStyledDialog(message.toString(), true, error.title, false, false, "@r2d-info-dialog-style",
                    runner.arguments?.getString("navigatorTag"))
                runner.releaseAccountListener()
                runner.button?.isEnabled = true
                runner.listener?.showBlockingLoadingAnimation(false)
            } else if (error.code.toInt() == PYRErrCodes.PYRERR_PlayerBlacklisted.swigValue()) {
                val builder = StringBuilder()
                builder.append(LobbyTranslations.translate("TXTMOB_Your_account_has_been_restrict_ELL"))
                builder.append('\n')
                val anjSupportUrl = MfLobbyService.getInstance().getAnjContactUrl()
                if(anjSupportUrl != null) {
                    builder.append(LobbyTranslations.translate("TXTMOB_You_can_Xa_hrefXXN0XXcontact_A_ELL", anjSupportUrl))
                    builder.append('\n')
                }
                builder.append('\n')
                val helpTag = MfLobbyService.getInstance().getHelpCenterResolverTag()
                if (helpTag != null) {
                    val helpRedirect = LobbyTranslations.translate("TXTMOB_Please_visit_our_Xa_hrefXXN0XX_ELL", helpTag)
                    builder.append(helpRedirect)
                }
                // The message carries the contact line only when a contact URL exists and the
                // help-center line only when a help tag exists.
                InfoDialogs.showStyledDialog(builder.toString(), false, null,false, false, "@r2d-info-dialog-style",
                    runner.arguments?.getString("navigatorTag"))
                runner.releaseAccountListener()
                Authentication.requestLogout(true)
            } else if (error.code.toInt() == PYRErrCodes.PYRERR_PGADAccountOpen.swigValue() ||
                error.code.toInt() == PYRErrCodes.PYRERR_PGADAccountUpdate.swigValue()
            ) {
                val message = StringBuilder()
                val firstKey = error.info.keys.firstOrNull()
                if (firstKey != null) {
                    message.append(
                        LobbyTranslations.translate("TXTWCL_Error_Code_N0", firstKey)
                    ).append('\n').append('\n')
                }
                // For account open or update failures, the server's error message follows the
                // optional code line.
                message.append(error.message)
                InfoDialogs.showTitledDialog(message.toString(), error.title, MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.translate("TXTCLI_OK"), "ok",
                    Runnable {}
                ), runner.arguments?.getString("navigatorTag"))
                runner.releaseAccountListener()
                runner.button?.isEnabled = true
                runner.listener?.showBlockingLoadingAnimation(false)
            } else if (!R2dConfig.INSTANCE.isRmfResubmissionScreenAvailable() && (error.code.toInt() == PYRErrCodes.PYRERR_NotVerified.swigValue() || error.code.toInt() == PYRErrCodes.PYRERR_TooManyRequests.swigValue())) {
                val message = StringBuilder()
                message.append("Error: ").append(error.getErrCode()).append('\n').append('\n')
                var errorMessage: String? = error.getErrStr()
                // When the error string is null or empty, the message body falls back to all info
                // values joined by newlines.
                if (errorMessage.isNullOrEmpty()) {
                    errorMessage = error.info?.values?.joinToString("\n")
                }
                message.append(errorMessage)
                showErrorDialog(message.toString().trim(), true, OpenIdScanAction)
            } else if ((R2dConfig.INSTANCE.isRmfResubmissionEnabled() && error.code.toInt() == PYRErrCodes.PYRERR_NotVerified.swigValue()) || error.code.toInt() == PYRErrCodes.PYRERR_TooManyRequests.swigValue()) {
                var position: Int? = null
                if (runner.arguments != null) {
                    // Bundle.getInt yields 0 if ARG_POSITION is absent.
                    position = runner.arguments.getInt("ARG_POSITION")
                }
                // Alternates on authenticationRequested. The first failure sets it, resets
                // addressPosition to 0 and moves forward so the user can retry. The next failure
                // clears it and opens ID-scan with the loading animation shown. The retry message
                // appears on tablets only.
                if (runner.data != null && !runner.data.authenticationRequested) {
                    runner.data.addressPosition = 0
                    runner.data.authenticationRequested = true
                    runner.listener?.moveForward(position)
                    runner.button?.isEnabled = true
                    runner.listener?.showBlockingLoadingAnimation(false)
                    if (DisplayUtils.isTablet) {
                        runner.listener?.showRetryMessage(true)
                    }
                } else {
                    runner.data?.authenticationRequested = false
                    if (DisplayUtils.isTablet) {
                        runner.listener?.showRetryMessage(false)
                    }
                    runner.listener?.showBlockingLoadingAnimation(true)
                    PlatformApplication.getInstance().openIdScanVerification(true)
                }
                runner.releaseAccountListener()
            } else {
                // Fallback for all other errors. The text is "Error: <code>" plus the error string
                // or joined info values, and OK resumes the remaining steps.
                val message = StringBuilder()
                message.append("Error: ").append(error.getErrCode()).append('\n').append('\n')
                var errorMessage: String? = error.getErrStr()
                if (errorMessage.isNullOrEmpty()) {
                    errorMessage = error.info?.values?.joinToString("\n")
                }
                message.append(errorMessage)
                showErrorDialog(message.toString().trim(), false, EmptyCallbackD)
            }
        }

        /**
         * A requested re-login is only logged and the queue is not resumed. Otherwise, only
         * listeners created with continueOnUserInfo set to true (sign-up) continue here; update
         * listeners continue from onUpdateUserData instead.
         */
        override fun onUserInfoUpdated(replyId: Long, userInfoOrNull: UserInfo?) {
            super.onUserInfoUpdated(replyId, userInfoOrNull)
            if (Regulator.isReloginRequested()) {
                Logger.log(true, "R2D Re-login requested")
            } else if (continueOnUserInfo) {
                continueFlowAfterError()
            }
        }

        /**
         * Used on success paths as well. The listener is deleted before the next step runs, so a
         * step that installs a new listener replaces an already-released one.
         */
        private fun continueFlowAfterError() {
            runner.releaseAccountListener()
            runner.processNextStep(steps)
        }

        /**
         * Releases the listener and re-enables the button as soon as the dialog is shown. The OK
         * runnable then either runs next when openIdScanNext is true or resumes the queue. The
         * loading animation is hidden after the dialog is requested.
         */
        private fun showErrorDialog(message: String, openIdScanNext: Boolean, next: () -> Unit) {
            runner.releaseAccountListener()
            runner.button?.isEnabled = true
            InfoDialogs.showMessageDialog(message, null, MessageBoxFragment.AlertScreenButton(
                LobbyTranslations.translate("TXTCLI_OK"), "ok", Runnable {
                if (openIdScanNext) {
                    next()
                } else {
                    runner.processNextStep(steps)
                }
            }), runner.arguments?.getString("navigatorTag"))
            runner.listener?.showBlockingLoadingAnimation(false)
        }
    }

    /**
     * Acts only for the ChangeAddress flow when the config option is on and this runner has sent a
     * user-data update. An age-verified user gets a notice whose button continues and opens
     * account verification. A user whose isRealMoneyOk is true gets a notice whose OK continues.
     * Every other case continues at once.
     */
    private fun verifyAccountOnAddressChanged(actions: LinkedList<String?>) {
        val consentType = ConsentType.fromValue(arguments?.getString("ARG_FLOW"))
        if (consentType == ConsentType.ChangeAddress && R2dConfig.INSTANCE.isVerifyAccountOnAddressChangedEnabled() && (pendingUserDataUpdate) ) {
            val user = MfRAMService.getInstance().getUserInfo()
            // A missing user info makes both checks false, so the step just continues.
            val isAgeVerified: Boolean = user?.hasUserFlag(PYRUserFlags.PYRFLG_AgeVerified) ?: false
            val isRmfRequired: Boolean = user?.isRealMoneyOk ?: false
            if(isAgeVerified) {
                var message = LobbyTranslations.translate("TXTCLI_Thank_youX_your_address_has_be_ELL") + "\n\n" +
                        LobbyTranslations.translate("TXTCLI_Please_note_that_in_accordance_ELL") + "\n\n" +
                        LobbyTranslations.translate("TXTCLI_You_must_verify_your_address_b_ELL_3") + "\n" +
                        LobbyTranslations.translate("TXTCLI_OtherwiseX_your_account_will_b_ELL_1") +"\n" +
                        LobbyTranslations.translate("TXTCLI_You_will_not_be_able_to_make_w_ELL") +"\n"


                InfoDialogs.showMessageDialog(message, null, MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.translate("TXTCLI_Verify_My_Account"), "verifyMyAccount", Runnable {
                        // Inside this Runnable lambda, this refers to the enclosing R2DFlowRunner,
                        // which verifyAccountThenContinue resumes.
                        verifyAccountThenContinue(this,actions)
                    }), arguments?.getString("navigatorTag"))
            } else if(isRmfRequired) {
                var message = LobbyTranslations.translate("TXTCLI_Thank_youX_your_address_has_be_ELL") + "\n\n" +
                        LobbyTranslations.translate("TXTCLI_Our_system_shows_that_you_have_ELL") + "\n\n" +
                        LobbyTranslations.translate("TXTCLI_You_will_be_prompted_to_do_so__ELL") + "\n" +
                        LobbyTranslations.translate("TXTMOB_Once_we_receive_ID_document_an_ELL") + "\n" +
                        LobbyTranslations.translate("TXTMOB_Failure_to_provide_documents_w_ELL") + "\n"

                InfoDialogs.showMessageDialog(message, null, MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.translate("TXTCLI_OK"), "ok", Runnable {
                        processNextStep(actions)
                    }), arguments?.getString("navigatorTag"))
            } else {
                processNextStep(actions)
            }
        } else {
            processNextStep(actions)
        }
    }

    /**
     * Releases the account listener and cashier delegate; the login listener is handled separately
     * by its own release helper.
     */
    fun releaseAll() {
        releaseAccountListener()
        releaseCashierDelegate()
    }

    /**
     * Builds three deposit limits, daily, weekly and monthly, all in the DepositLimitsManager
     * currency, in that order. A null data object or value gives -1. Example: a 24-hour value of
     * 5000 with the other two null yields amounts 5000, -1 and -1.
     */
    private fun buildDepositLimits(): VectorLimitInfo {
        val currency = DepositLimitsManager.instance.currency
        val limits = VectorLimitInfo()
        val dailyLimit = LimitInfo()
        dailyLimit.type = PYRLimitType.PYRLT_DailyDepositLimit
        dailyLimit.currency = currency.code
        dailyLimit.amount = data?.depositLimit24Value ?: -1L
        limits.add(dailyLimit)
        val weeklyLimit = LimitInfo()
        weeklyLimit.type = PYRLimitType.PYRLT_WeeklyDepositLimit
        weeklyLimit.currency = currency.code
        weeklyLimit.amount = data?.depositLimit7Value ?: -1L
        limits.add(weeklyLimit)
        val monthlyLimit = LimitInfo()
        monthlyLimit.type = PYRLimitType.PYRLT_MonthlyDepositLimit
        monthlyLimit.currency = currency.code
        monthlyLimit.amount = data?.depositLimit30Value ?: -1L
        limits.add(monthlyLimit)
        return limits
    }

    /**
     * Maps four limit types to the user's entered values through AmountConverter. Other types and
     * null inputs return null, which buildDefaultLimit treats as nothing to send.
     */
    private fun limitAmountFor(limitType: PYRLimitType?): Long? {
        var limit: Long? = null
        when (limitType) {
            PYRLimitType.PYRLT_SportAccumulatedLimit -> data?.sportsBettingLimit?.let {
                limit = AmountConverter.toLongAmount(it)
            }
            PYRLimitType.PYRLT_PokerAccumulatedBuyIn -> data?.pokerBuyInLimit?.let {
                limit = AmountConverter.toLongAmount(it)
            }
            PYRLimitType.PYRLT_PokerTimeLimit -> data?.pokerTimeLimit?.let {
                limit = AmountConverter.toLongAmount(it)
            }
            PYRLimitType.PYRLT_AutoWithdrawalLimit -> data?.automaticWithdrawalLimit?.let {
                limit = AmountConverter.toLongAmount(it)
            }
            else -> {}
        }
        return limit
    }

    /**
     * Nothing happens when ARG_FLOW is missing or maps to no ConsentType. This step never resumes
     * the queue.
     */
    private fun resumePreviousFlow() {
        val view: ConsentType? = ConsentType.fromValue(arguments?.getString("ARG_FLOW"))
        if (view != null) {
            listener?.dismissFlow(view,true)
        }
    }

    /**
     * The fragment is built asynchronously and presented only when the builder returns one.
     */
    private fun showPrivacyDialog() {
        R2DFlow.privacyPolicy(data) { fragment: Fragment? ->
            if (fragment != null) {
                NavigatorFacade.presentDialogFromTag(fragment, arguments?.getString("navigatorTag"), null)
            }
        }
    }

    /**
     * The first enabled option wins, checked in this order: ID-scan verification dialog, deposit
     * screen event, deposit confirmation dialog, and finally the congratulations dialog.
     */
    private fun showPostSignUpScreen() {
        if (R2dConfig.INSTANCE.isVerifyMyAccountEnabled()){
            showVerifyIdScanDialog()
        } else if (R2dConfig.INSTANCE.isAlternativeDepositLimitsEnabled()){
            invokeWhenReady { sendDepositEvent() }
        } else if (R2dConfig.INSTANCE.isRmfEndDialogEnabled()) {
            invokeWhenReady { showDepositConfirmDialog() }
        } else {
            CongratulationsDialog().show()
        }
    }

    /**
     * Both onDeposit and onClose dismiss the host. onVerifyAccount is empty because this dialog
     * variant uses only deposit and close.
     */
    private fun showDepositConfirmDialog() {
        val callbacks: R2DFormUtils.DepositPromptCallbacks = object : R2DFormUtils.DepositPromptCallbacks {
            override fun onDeposit() {
                val action: JsonObject = ShowScreenAction.buildShowScreenJson("sn.deposit")
                MfActionFactory.getInstance().handleAction(null, action)
                listener?.dismiss()
            }

            override fun onClose() {
                listener?.dismiss()
            }

            override fun onVerifyAccount() {}
        }
        InfoDialogs.showCallbackDialog(callbacks, null)
    }

    /**
     * Opens the deposit screen with IS_FROM_R2D set to true so the handler can tell the request
     * comes from this flow.
     */
    private fun sendDepositEvent() {
        val action = ShowScreenAction.buildShowScreenJson("sn.deposit")
        action.addProperty("IS_FROM_R2D", true)
        MfActionFactory.getInstance().handleAction(null, action)
    }

    /**
     * The button is re-enabled before the dialog is built, so the form stays usable while the
     * responsible-gaming screen is pending.
     */
    private fun showResponsibleGamingDialog() {
        button?.isEnabled = true
        R2DFlow.responsibleGaming(data) { fragment: Fragment? ->
            if (fragment != null) {
                NavigatorFacade.presentDialogFromTag(fragment, arguments?.getString("navigatorTag"), null)
            }
        }
    }

    private fun showTermAgreementDialog() {
        R2DFlow.termAgreement(data) { fragment: Fragment? ->
            if (fragment != null) {
                NavigatorFacade.presentDialogFromTag(fragment, arguments?.getString("navigatorTag"), null)
            }
        }
    }

    private fun showVerifyIdScanDialog() {
        val callback = object : R2DFormUtils.DepositPromptCallbacks {
            override fun onDeposit() {
                val action: JsonObject = ShowScreenAction.buildShowScreenJson("sn.deposit")
                MfActionFactory.getInstance().handleAction(null, action)
                listener?.dismiss()
            }

            override fun onClose() {
                listener?.dismiss()
            }

            // Tracks the verification screen before requesting it, then dismisses the host.
            override fun onVerifyAccount() {
                SessionTracker.trackScreen("sn.r2d.verify-account-id-scan")
                val action: JsonObject = ShowScreenAction.buildShowScreenJson("sn.verify-account-idscan")
                MfActionFactory.getInstance().handleAction(null, action)
                listener?.dismiss()
            }
        }
        InfoDialogs.showCallbackDialogAlt(callback, null)
    }

    private fun dismissFlow() {
        listener?.dismiss()
    }

    /**
     * With the deposit feature off, the host is dismissed first, and the completion callback
     * either waits for login or shows the post-sign-up screen. The first two branches never resume
     * the queue. Only the last one continues, after notifying the web cashier when the flow is
     * RMFCashier.
     */
    private fun handleDeposit(actions: LinkedList<String?>) {
        if (FeatureFlag.SW_DEPOSIT.off()) {
            listener?.dismiss(Navigator.OnCompletedListener {
                if (!MfRAMService.getInstance().isLoggedIn()) {
                    awaitingLogin = true
                    createLoginListener()
                } else {
                    showPostSignUpScreen()
                }
            })
        } else if (R2dConfig.INSTANCE.isRmfEndDialogEnabled()) {
            invokeWhenReady { showDepositConfirmDialog() }
        } else {
            val flow = ConsentType.fromValue(arguments?.getString("ARG_FLOW"))
            if (flow == ConsentType.RMFCashier) {
                StarsWebCashierWebViewContainer.broadcastRmfCompleted()
            }
            processNextStep(actions)
        }
    }

    /**
     * On tablets, all flows are dismissed and the function runs 500 ms later through the app
     * handler. On phones, the function runs first and only the current host is dismissed
     * afterwards.
     */
    private fun invokeWhenReady(function: () -> Unit) {
        if (DisplayUtils.isTablet) {
            dismissAllFlows()
            App.sHandler.postDelayed( { function.invoke() }, 500L)
        } else {
            function.invoke()
            listener?.dismiss()
        }
    }

    /**
     * With RMF enabled, the RMF sign-up fragment is presented as a high-priority adaptive dialog.
     * On completion, the sign-up flow is dismissed and progress is hidden, and the queue is not
     * resumed. Otherwise the step is skipped.
     */
    private fun validateBonus(actions: LinkedList<String?>) {
        if (R2dConfig.INSTANCE.isRmfEnabled()) {
            R2DFlow.rmfSignUp { fragment: Fragment? ->
                if (fragment != null) {
                    val request = Navigator.PresentationRequest(
                        ScreenType.DIALOG,
                        fragment,
                        Navigator.AnimationType.FADE_IN_OUT,
                        object : Navigator.OnCompletedListener {
                            override fun onCompleted(result: Navigator.ActionResult) {
                                listener?.dismissFlow(ConsentType.SignUp)
                                MainThreadRunner.runOnMainThread(SignUpDoneAction)
                            }
                        },
                        AdaptiveDialogActivity::class.java)
                    request.priority = Navigator.DialogPriority.HIGH
                    NavigatorFacade.present3(request)
                }
            }
        } else {
            processNextStep(actions)
        }
    }

    /**
     * Shows loading, disables the button and installs a listener that continues on the user-info
     * update. Null text fields are sent as empty strings and a null optInPromo as false. The queue
     * resumes from onUserInfoUpdated or from an error dialog's OK.
     */
    private fun signUp(actions: LinkedList<String?>) {
        listener?.showBlockingLoadingAnimation(true)
        setAccountListener(actions, true)
        button?.isEnabled = false
        SignUpAccountCreator.INSTANCE.createAccount(
            StringUtils.nullToEmpty(data?.username),
            StringUtils.nullToEmpty(data?.password),
            StringUtils.nullToEmpty(data?.email),
            data?.optInPromo ?: false,
            StringUtils.nullToEmpty(data?.promoCode),
            true,
            data?.dateOfBirth,
            null,
            null
        )
    }

    /**
     * Skipped when updates are disabled, data is null or noDepositLimit is set. On success the
     * delegate resumes the queue; on error it stops with the button re-enabled.
     */
    private fun updateDepositLimits(actions: LinkedList<String?>) {
        if (R2dConfig.INSTANCE.isDepositLimitsUpdateEnabled() && data != null && !data.noDepositLimit) {
            setCashierDelegate(actions)
            button?.isEnabled = false
            Cashier.setDepositLimits(buildDepositLimits())
        } else {
            processNextStep(actions)
        }
    }

    /**
     * Without RMF, the whole flow is dismissed and the remaining steps are dropped.
     */
    private fun countrySpecificCheck(actions: LinkedList<String?>) {
        if (R2dConfig.INSTANCE.isRmfEnabled()) {
            processNextStep(actions)
        } else {
            listener?.dismiss()
        }
    }

    private fun handleDobUpdate(actions: LinkedList<String?>) {
        if (R2dConfig.INSTANCE.isDateOfBirthUpdateEnabled()) {
            updateUserData(actions, DocumentInfoMapper.forDateOfBirth(data))
        } else {
            processNextStep(actions)
        }
    }

    /**
     * The listener is installed before the limits are built. When no limit qualifies, it is
     * released at once and the queue continues without a request.
     */
    private fun updateGamingLimits(actions: LinkedList<String?>) {
        if (R2dConfig.INSTANCE.isGamingLimitsEnabled()) {
            setAccountListener(actions, false)
            button?.isEnabled = false
            val limits = buildGameLimits(R2dConfig.INSTANCE.isSaveDataEnabled())
            if (!limits.isEmpty()) {
                Authentication.setGameLimits(limits)
            } else {
                releaseAccountListener()
                processNextStep(actions)
            }
        } else {
            processNextStep(actions)
        }
    }

    /**
     * An empty map skips the request and continues. Otherwise the reply listeners resume the
     * queue, and the flag read by verifyAccountOnAddressChanged is set.
     */
    private fun updateUserData(actions: LinkedList<String?>, userData: MapUserDataUpdateToString) {
        if (!userData.isEmpty()) {
            setAccountListener(actions, false)
            button?.isEnabled = false
            Authentication.updateUserData(userData)
            pendingUserDataUpdate = true
            MfLogger.debugMessage(this) {
                "update user data - $userData"
            }
        } else {
            processNextStep(actions)
        }
    }

    /**
     * The bonus step continues when the config allows it and either the cached bonus check is true
     * or the affiliate flag is on; a null cached value counts as false. Otherwise, with the
     * deposit feature on, the host skips a step and the queue stops. With it off, the deposit step
     * runs with the same queue.
     */
    private fun skipBonus(actions: LinkedList<String?>) {
        listener?.showRetryMessage(false)
        val bonusEligible: Boolean = WelcomeBonusManager.cachedValid ?: false
        val obUserEligible: Boolean = MfFeatureGate.isFlagEnabled("swc-affiliate-bonus")
        if (R2dConfig.INSTANCE.isR2dBonusEligible() && (bonusEligible || obUserEligible)){
            processNextStep(actions)
        } else if(FeatureFlag.SW_DEPOSIT.on()) {
            listener?.skipStep()
        } else {
            handleDeposit(actions)
        }
    }

    /**
     * With the deposit feature on, the host jumps to the end and the queue is not resumed;
     * otherwise this behaves like the deposit step.
     */
    private fun skipToDeposit(actions: LinkedList<String?>) {
        listener?.showRetryMessage(false)
        if(FeatureFlag.SW_DEPOSIT.on()) {
            listener?.skipToEnd()
        } else {
            handleDeposit(actions)
        }
    }

    private fun skipStep() {
        listener?.skipStep()
    }

    /**
     * Skips the lookup only when country, state and city of birth are all non-empty. Otherwise the
     * national document is looked up, and the queue continues after the reply whatever its
     * outcome: error, a non-object result or null data.
     */
    private fun populateBirthPlace(actions: LinkedList<String?>) {
        val ramService = MfRAMService.getInstance()
        val user = ramService.getUserInfo()
        val hasCountryOfBirth: Boolean = StringUtils.isNonEmptyString(user?.countryOfBirth)
        val hasRegionOfBirth: Boolean = StringUtils.isNonEmptyString(user?.stateOfBirth)
        val hasCityOfBirth: Boolean = StringUtils.isNonEmptyString(user?.cityOfBirth)
        if (hasCountryOfBirth && hasRegionOfBirth && hasCityOfBirth) {
            processNextStep(actions)
        } else {
            val id: String? = StringUtils.nullToEmpty(data?.nationalDocument)
            BirthPlaceResolver.lookupBirthPlace(id, object : RequestCallback {
                override fun callback(obj: Any?, result: Any?, error: Error?) {
                    if (error == null && result is JsonObject) {
                        data?.run {
                            val jsonObject = MfJson.asObject(result)
                            val provinceCities = MfJson.getArrayByPath(jsonObject, "provinceCities")
                            val countries = MfJson.getArrayByPath(jsonObject, "countries")
                            // Province/city results take precedence over country results, and only
                            // the first entry of each array is used.
                            if (provinceCities.size() > 0) {
                                val provinceOf = MfJson.asObject(provinceCities.get(0))
                                val province = MfJson.asString(provinceOf["province"])
                                val city = MfJson.asString(provinceOf["city"])
                                // The country comes from the user's info and is locked. Region and
                                // city start cleared and unlocked, and each is filled and locked
                                // only when the response gives a non-empty value.
                                countryOfBirth = MfRAMService.getInstance().getUserInfoCountryCode()
                                regionOfBirth = null
                                cityOfBirth = null
                                isPlaceOfBirthCountryLocked = true
                                isPlaceOfBirthRegionLocked = false
                                isPlaceOfBirthCityLocked = false
                                if (province != null && !province.isEmpty()) {
                                    isPlaceOfBirthRegionLocked = true
                                    regionOfBirth = province
                                }
                                if (city != null && !city.isEmpty()) {
                                    // The city is lowercased with Locale.ROOT before diacritics
                                    // are removed, so the result does not depend on the device
                                    // locale; for example "ROMA" becomes "roma".
                                    cityOfBirth = StringUtils.removeDiacritics(city.lowercase(Locale.ROOT))
                                    isPlaceOfBirthCityLocked = true
                                }
                            } else if (countries.size() > 0) {
                                val country = MfJson.asObject(countries[0])
                                val code = MfJson.asString(country["countryCode"])
                                // Starts from the user's country code and then overwrites it with
                                // the response's countryCode when that is non-empty. Any previous
                                // geo selection is cleared.
                                countryOfBirth = MfRAMService.getInstance().getUserInfoCountryCode()
                                regionOfBirth = null
                                cityOfBirth = null
                                isPlaceOfBirthCountryLocked = true
                                isPlaceOfBirthRegionLocked = false
                                isPlaceOfBirthCityLocked = false
                                GeoLocations.clearSelection()
                                if (code != null && !code.isEmpty()) {
                                    countryOfBirth = code
                                }
                            }
                        }
                    }
                    processNextStep(actions)
                }
            })
        }
    }

    /**
     * With saveLimitData false, every default limit is considered. With it true, a type is skipped
     * only when saveLimitType maps it to false, since a missing entry or null data counts as true.
     * Example: saveLimitType {PokerTimeLimit: false} drops the poker time limit but keeps the
     * sport limit. buildDefaultLimit then filters further.
     */
    private fun buildGameLimits(saveLimitData: Boolean): VectorLimitInfo {
        val limits = VectorLimitInfo()
        val defaultLimits = PlayerLimitsManager.getLimits()
        if (defaultLimits != null) {
            for ((key, value) in defaultLimits) {
                if (!saveLimitData || (data?.saveLimitType?.get(key) ?: true) ) {
                    val limit = buildDefaultLimit(value)
                    if (limit != null) {
                        limits.add(limit)
                    }
                }
            }
        }
        return limits
    }

    /**
     * A new limit is produced only when the default amount is zero or negative and the user
     * entered a value; type and currency come from the default. Example: a sport default with
     * amount 0 and an entered value gives a copy with AmountConverter's amount, while a default of
     * 100 gives null.
     */
    private fun buildDefaultLimit(limit: LimitInfo): LimitInfo? {
        val amount = limitAmountFor(limit.type)
        return if (limit.amount <= 0 && amount != null) {
            val limitInfo = LimitInfo()
            limitInfo.type = limit.type
            limitInfo.currency = limit.currency
            limitInfo.amount = amount
            limitInfo
        } else {
            null
        }
    }

    /**
     * loginOnUserInfo becomes the listener's continueOnUserInfo flag; only signUp passes true.
     */
    private fun setAccountListener(actions: LinkedList<String?>, loginOnUserInfo: Boolean) {
        accountListener = AccountListener(loginOnUserInfo, this, actions)
    }

    private fun setCashierDelegate(actions: LinkedList<String?>) {
        cashierDelegate = object : MfCashierServiceDelegate() {
            // Success releases the delegate before resuming, so the next step starts with no stale
            // delegate.
            override fun onSetDepositLimits(limitId: Long, replyOrNull: VectorLimitInfoUpdateReply?) {
                super.onSetDepositLimits(limitId, replyOrNull)
                releaseCashierDelegate()
                processNextStep(actions)
            }

            // On error, an empty server string falls back to the translated internal error. The
            // queue is not resumed, and the re-enabled button lets the user submit again.
            override fun onSetDepositLimitsError(error: Error) {
                super.onSetDepositLimitsError(error)
                var message = StringUtils.nullToEmpty(error.getErrStr())
                if (message.isEmpty()) {
                    message = StringUtils.nullToEmpty(
                        Translation.translate(
                            "TXTCLI_Internal_Error_XN0_N1XX_Please_ELL",
                            "-999",
                            "SIGNUP.CREATE"
                        )
                    )
                }
                releaseCashierDelegate()
                button?.isEnabled = true
                InfoDialogs.showMessage(message)
            }
        }
    }

    /**
     * The listener acts on the first login only while awaitingLogin is true. It clears the flag
     * before showing the screen, then destroys itself.
     */
    private fun createLoginListener() {
        loginListener = object : EventListener() {
            override fun onEventLogin(jsonSettings: String) {
                super.onEventLogin(jsonSettings)
                if (awaitingLogin) {
                    awaitingLogin = false
                    showPostSignUpScreen()
                    releaseLoginListener()
                }
            }
        }
    }

    /**
     * Each release helper tolerates a null field and always clears it, so calling it twice does
     * nothing the second time.
     */
    private fun releaseLoginListener() {
        if (loginListener != null) {
            loginListener!!.destroy()
        }
        loginListener = null
    }

    private fun releaseAccountListener() {
        if (accountListener != null) {
            accountListener!!.delete()
        }
        accountListener = null
    }

    private fun releaseCashierDelegate() {
        if (cashierDelegate != null) {
            cashierDelegate!!.destroy()
        }
        cashierDelegate = null
    }

    companion object {
        /**
         * Resumes the queue first and then requests the account-verification screen, so the
         * remaining steps are already under way when that screen opens.
         */
        private fun verifyAccountThenContinue(dh: R2DFlowRunner, actions: LinkedList<String?>){
            dh.processNextStep(actions)
            val action = ShowScreenAction.buildShowScreenJson("sn.verify-account-idscan")
            MfActionFactory.getInstance().handleAction(null, action)
        }
    }

    /**
     * Hides progress once the RMF sign-up dialog completes; EndProgressAction does the same when
     * the queue runs empty.
     */
    private object SignUpDoneAction : () -> Unit {
        override fun invoke() {
            ProgressService.hide()
        }
    }

    private object EndProgressAction : () -> Unit {
        override fun invoke() {
            ProgressService.hide()
        }
    }

}
