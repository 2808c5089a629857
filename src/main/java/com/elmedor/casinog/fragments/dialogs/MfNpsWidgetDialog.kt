/*
 * Shows an NPS question in a bottom sheet, with one button for each score from 0 to the question's
 * maximum. It sends the chosen score to the server and, on success, swaps the question for a
 * feedback screen whose animation and text depend on the score band. The accepted score is kept in
 * scoredValue and saved in the instance state, so onViewCreated rebuilds either the question or
 * the feedback state. On dismissal it stores a timestamp if the question was still visible and,
 * unless closeWithoutTracking cleared the flag, reports which screen was dismissed to
 * SessionTracker and to a server endpoint. The feedback button resolves a full-survey URL, opens
 * it externally and then closes the sheet without reporting a dismissal.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.ViewUtils2
import com.elmedor.R

import retrofit2.Response
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.FrameLayout
import android.window.OnBackInvokedDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elmedor.SessionTracker
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnNextLayout
import com.elmedor.casinog.fragments.BaseDialogFragment
import com.elmedor.CrashReporter
import com.elmedor.GameLaunchManager
import com.elmedor.HttpCall
import com.elmedor.LobbyTranslations
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.NpsSurveyUtils
import com.elmedor.NpsWidgetBinding
import com.elmedor.ResponseCallback
import com.elmedor.TimeFormatUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.casinog.App
import com.elmedor.casinog.models.NpsQuestion
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType
import com.elmedor.mpsrv.Translation

class MfNpsWidgetDialog(private val question: NpsQuestion) : BaseDialogFragment(), FragmentTagDelegate {

    override fun getUniqueCustomFragmentTag(): String {
        return fragmentTag
    }

    private var binding: NpsWidgetBinding? = null

    /**
     * Read in onDismiss to decide whether the dismissal is reported; only closeWithoutTracking
     * clears it, so the close after the full-survey button is not counted as a user dismissal.
     */
    private var shouldTrackDismiss = true

    // closes the dialog without reporting the dismissal
    fun closeWithoutTracking() {
        // The flag must be cleared before dismiss, because onDismiss, reached through dismiss,
        // reads it.
        shouldTrackDismiss = false
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back is routed to the fragment's dismissAllowingStateLoss, using OnBackInvokedCallback
        // on API 33 and above and OnBackPressedCallback below, so back also removes the fragment
        // through NavigatorFacade.
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    onBackInvokedDispatcher
                        .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                            dismissAllowingStateLoss()
                        }
                } else {
                    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            dismissAllowingStateLoss()
                        }
                    })
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field so setupScoreButtons, showFeedback and isQuestionShowing
        // can reach the views; once onDestroyView clears it, they return early or report false.
        val binding = NpsWidgetBinding.inflate(inflater, container, false)
            .also { this.binding = it }
        return binding
            .root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This is checked before super.onDismiss while the views still exist. For example, a
        // dismissal after scoring 7 finds questionText INVISIBLE, so no dismiss time is saved and
        // the follow-up screen code 2 is reported.
        if (isQuestionShowing) {
            saveDismissTime()
        }

        if (shouldTrackDismiss) {
            if (isQuestionShowing) {
                SessionTracker.reportEventWithValue("user", "question-dismissed", "nps-widget", 0L)
                logSurveyDismiss(1)
            } else {
                SessionTracker.reportEventWithValue("user", "followup-dismissed", "nps-widget", 0L)
                logSurveyDismiss(2)
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * This is true only while the binding exists and questionText is VISIBLE; showFeedback makes
     * it INVISIBLE, so it is false after a score is accepted or restored.
     */
    private val isQuestionShowing: Boolean
        get() = binding?.questionText?.takeIf { View.VISIBLE == it.visibility } != null

    override fun onSaveInstanceState(outState: Bundle) {
        // This holds -1 until the server accepts a score and the score after that, so a recreated
        // dialog reopens on the feedback screen.
        outState.putInt("ARG_SCORED_VALUE", scoredValue)
        super.onSaveInstanceState(outState)
    }

    /**
     * -1 means the question state and any other value is a score the server accepted; only the
     * success path of submitScore writes it.
     */
    private var scoredValue = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle and a missing key both give -1, the question state.
        scoredValue = savedInstanceState?.getInt("ARG_SCORED_VALUE", -1) ?: -1
        setupScoreButtons(scoredValue)

        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("nps-dialog-style")))

        // The peek height is adjusted once the dialog is shown, when the sheet has a measured
        // height.
        dialog?.setOnShowListener {
            adjustSheetPeekHeight()
        }
    }

    /**
     * Sets the collapsed height to the sheet's current full height so the whole content shows,
     * then asks the container's parent to lay out again so the change applies; it does nothing if
     * the dialog or sheet view is absent.
     */
    private fun adjustSheetPeekHeight() {
        val modalSheet = dialog as? BottomSheetDialog ?: return
        val fullSheet = modalSheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val container = fullSheet?.parent as? View
        if (fullSheet != null) {
            BottomSheetBehavior.from(fullSheet).peekHeight = fullSheet.height
        }
        if (container != null) {
            container.parent?.requestLayout()
        }
    }

    private fun setupScoreButtons(scoredValue: Int) {
        val binding = this.binding ?: return

        binding.closeButton.setOnClickListener(::dismissOnClick)

        when (scoredValue) {
            -1 -> {
                // question state
                binding.questionText.text = question.text

                val buttonStyle = MfJson.asObject(StyleManager2.getInstance().getStyle("nps-button-style"))

                val maxScore = question.maxScore
                // A negative maxScore adds no buttons; a maxScore of 10 adds 11 buttons labelled 0
                // to 10. Any inflated view that is not a Button is skipped.
                if (maxScore >= 0) {
                    for (i in 0..maxScore) {
                        val button = LayoutInflater.from(context)
                            .inflate(R.layout.npsScoreButton, binding.scoreButtons, false) as? Button
                        button?.let {
                            it.text = i.toString()
                            // Each listener captures its own loop value, so a tap submits that
                            // button's score.
                            it.setOnClickListener { v -> submitScoreOnClick(i, v) }

                            StyleBinder.applyStyleElement(it, buttonStyle)

                            binding.scoreButtons.addView(it)
                        }
                    }
                }
            }
            else -> {
                // feedback state
                showFeedback(scoredValue)
            }
        }
    }

    private fun submitScoreOnClick(score: Int, view: View) {
        submitScore(score)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    /**
     * The dialog is presented only when isTagInScreens reports nothing under fragmentTag, so
     * repeated calls do not stack copies.
     */
    fun show() {
        if (!NavigatorFacade.isTagInScreens(fragmentTag)) {
            NavigatorFacade.presentRegularDialog(this, null, Navigator.AnimationType.NONE, null)
        }
    }

    /**
     * Besides closing the dialog, the fragment is also removed from the navigator;
     * dismissAllowingStateLoss and onCancel do the same.
     */
    override fun dismiss() {
        super.dismiss()
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    /**
     * Cancelling also counts as a user interaction for the navigator before the fragment is
     * removed.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        PlatformApplicationImpl.navigator().handleUserInteraction()
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    /**
     * dismissedOnScreen is 1 for the question screen and 2 for the feedback screen, as onDismiss
     * passes them. The request is not awaited; failures and unsuccessful codes go to
     * CrashReporter, and the body is ignored.
     */
    private fun logSurveyDismiss(dismissedOnScreen: Int) {
        val params = NpsSurveyUtils.buildDismissParams(dismissedOnScreen)
        GameLaunchManager.getApiClient()
            .callUrl(NpsSurveyUtils.getDismissUrl(), params)
            .enqueue(object : ResponseCallback<String> {
                override fun onFailure(call: HttpCall<String>, t: Throwable) {
                    CrashReporter.recordException(Throwable("Cannot submit NPS-dismissed", t))
                    MfLogger.failLogMessage(this) { "NPS-dismissed: " + call.request().url }
                }

                override fun onResponse(call: HttpCall<String>, response: Response<String>) {
                    if (!response.isSuccessful()) {
                        CrashReporter.recordException(Throwable("Cannot submit NPS-dismissed: " + response.code()))
                    }

                    MfLogger.debugMessage(this) { "NPS-dismissed: " + call.request().url }
                }
            })
    }

    private fun saveDismissTime() {
        // Uses server time from TimeFormatUtils, not the device clock.
        MfPreferences.getInstance().setLong("mfprefs_nps_timestamp_on_dismiss", TimeFormatUtils.INSTANCE.getServerDateTime().millis)
    }

    private fun saveScoreTime() {
        MfPreferences.getInstance().setLong("mfprefs_nps_timestamp_on_score", TimeFormatUtils.INSTANCE.getServerDateTime().millis)
    }

    private fun submitScore(score: Int) {
        // The score time is saved before the request is sent, so it is recorded even when
        // submission fails.
        saveScoreTime()
        val params = question.getUrlParams(score)
        GameLaunchManager.getApiClient()
            .callUrl(NpsSurveyUtils.getBaseUrl(), params)
            .enqueue(object : ResponseCallback<String> {
                // A network failure closes the sheet. The question is still visible then, so
                // onDismiss saves the dismiss time and reports a question dismissal.
                override fun onFailure(call: HttpCall<String>, t: Throwable) {
                    CrashReporter.recordException(Throwable("Cannot submit NPS", t))
                    dismiss()
                }

                override fun onResponse(call: HttpCall<String>, response: Response<String>) {
                    // An unsuccessful response leaves the question and its buttons in place, so
                    // the user can tap again.
                    if (response.isSuccessful()) {
                        // The score is stored only once accepted, so the saved state never points
                        // at a rejected score.
                        scoredValue = score
                        showFeedback(score)
                        SessionTracker.reportEventWithValue("user", "scored", "nps-widget", score.toLong())
                    } else {
                        CrashReporter.recordException(Throwable("Cannot submit NPS: " + response.code()))
                    }
                }
            })
    }

    private fun showFeedback(score: Int) {
        val binding = this.binding ?: return

        // isQuestionShowing depends on questionText no longer being VISIBLE after this.
        binding.questionText.visibility = View.INVISIBLE
        binding.scoreButtons.visibility = View.INVISIBLE

        val feedbackText = buildFeedbackText(score)

        setFeedbackAnimation(score)
        binding.feedbackText.text = feedbackText.textFeedback
        binding.fullSurveyText.text = feedbackText.textFullSurvey
        binding.feedbackButton.text = Translation.translate("TXTMOB_Give_Feedback")
        setFeedbackButtonAction(score)

        binding.feedbackAnimation.visibility = View.VISIBLE
        binding.feedbackText.visibility = View.VISIBLE
        binding.fullSurveyText.visibility = View.VISIBLE
        binding.feedbackButton.visibility = View.VISIBLE
        // The peek height was the question's; once laid out, the sheet opens fully on the feedback too.
        binding.root.doOnNextLayout { adjustSheetPeekHeight() }
    }

    /**
     * There are three bands: 0 up to the unhappy value, the next value up to the happy value, and
     * anything else. If those values were 6 and 8, then 5 would be low, 7 mid and 9 high.
     */
    private fun setFeedbackAnimation(score: Int) {
        val rawRes = when {
            score in 0..NpsSurveyUtils.getUnhappyRangeValue() -> R.raw.npsLowScore
            score in (NpsSurveyUtils.getUnhappyRangeValue() + 1)..NpsSurveyUtils.getHappyRangeValue() -> R.raw.npsMidScore
            else -> R.raw.npsHighScore
        }
        binding?.feedbackAnimation?.setAnimation(rawRes)
    }

    private fun setFeedbackButtonAction(score: Int) {
        binding?.feedbackButton?.let {
            // The click handler goes through ViewUtils2.setOnClickDebounced with 1000 as its
            // interval argument.
            ViewUtils2.setOnClickDebounced(it, 1000) {
                UrlResolverService.getInstance()
                    .resolveWithUgc("nps-full-survey", PYRWebTokenType.PYRT_None, true) { _: Any?, responseObject: Any?, error: Error? ->
                        if (UrlResolverService.isValidResolvedUrl(error, responseObject)) {
                            // The URL is opened only if the resolver result is valid, the URL
                            // passes URLUtil.isValidUrl and buildFullSurveyUrl returns non-null;
                            // each failed check reports nps-survey-failed instead.
                            val url = responseObject.toString()
                            if (URLUtil.isValidUrl(url)) {
                                val surveyUrl = NpsSurveyUtils.buildFullSurveyUrl(url, score)
                                if (surveyUrl != null) {
                                    App.getInstance().openExternalUrl(surveyUrl)
                                } else {
                                    logSurveyFailure()
                                }
                            } else {
                                logSurveyFailure()
                            }
                        } else {
                            logSurveyFailure()
                        }

                        // This runs after both success and failure, so the sheet always closes
                        // without reporting a dismissal.
                        closeWithoutTracking()
                    }
            }
        }
    }

    /**
     * Uses the same score bands as setFeedbackAnimation; only the top band's survey prompt
     * includes the brand name from BuildFlavor.
     */
    private fun buildFeedbackText(score: Int): FeedbackText {
        return when {
            score in 0..NpsSurveyUtils.getUnhappyRangeValue() ->
                FeedbackText(
                    Translation.translate("TXTMOB_Thank_youX_WeXre_sorry_that_ou_ELL"),
                    Translation.translate("TXTMOB_WeXd_love_to_hear_what_we_can__ELL")
                )
            (NpsSurveyUtils.getUnhappyRangeValue() + 1) <= score && score <= NpsSurveyUtils.getHappyRangeValue() ->
                FeedbackText(
                    Translation.translate("TXTMOB_Thank_youX_We_appreciate_your__ELL"),
                    Translation.translate("TXTMOB_Is_there_anything_we_could_do__ELL")
                )
            else ->
                FeedbackText(
                    Translation.translate("TXTMOB_Thank_youX_We_value_your_loyal_ELL"),
                    LobbyTranslations.translate("TXTMOB_Want_to_share_what_you_like_ab_ELL", BuildFlavor.getBrandName())
                )
        }
    }

    private fun logSurveyFailure() {
        SessionTracker.reportEventWithValue("user", "nps-survey-failed", "nps-widget", 0L)
    }

    /**
     * Holds the translated thank-you line and the survey prompt for one score band.
     */
    private class FeedbackText internal constructor(
        val textFeedback: String,
        val textFullSurvey: String
    )

    companion object {
        /**
         * This serves as the unique fragment tag and as the key show uses to check for an existing
         * copy.
         */
        const val fragmentTag = "MfNpsWidgetDialog"
    }
}
